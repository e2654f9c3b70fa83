/*
 * Connects a NoblePrivilegeDialog to its inflated layout. The constructor finds the title, grid,
 * more-text and icon views by id and assigns them to the dialog's fields. It also passes clicks on
 * the more-text, with the clicked view, to the dialog's onClick. unbind clears those fields and
 * removes the listener.
 */
package com.dratavan.erban.room.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NoblePrivilegeDialog_ViewBinding implements Unbinder {
  private NoblePrivilegeDialog target;

  private View moreView;

  @UiThread
  public NoblePrivilegeDialog_ViewBinding(final NoblePrivilegeDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tv_more is looked up only once and then serves both as the tvMore field and as the click
    // source. The cast and the listener therefore act on the same view.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
    target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imgNoble = Utils.findRequiredViewAsType(source, R.id.img_noble, "field 'imgNoble'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoblePrivilegeDialog target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.tvMore = null;
    target.imgNoble = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
