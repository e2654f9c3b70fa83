/*
 * Connects SayHelloDialog to its inflated layout. Each required view is looked up by id, the field
 * views are stored on the dialog, and the three clickable views forward to its onClick through
 * debouncing listeners. The binding keeps its own references to those clickable views so unbind()
 * can detach their listeners before clearing both sides.
 */
package com.dratavan.erban.say_hello.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solnobex.android.asmr.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SayHelloDialog_ViewBinding implements Unbinder {
  private SayHelloDialog target;

  private View viewAdd;

  private View tvAll;

  /**
   * Held only here, since the dialog has no field for the entry-tips view.
   */
  private View tvEntryTips;

  @UiThread
  public SayHelloDialog_ViewBinding(SayHelloDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_add, "field 'viewAdd' and method 'onClick'");
    target.viewAdd = view;
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    // castView checks that the view found under tv_all is a TextView before storing it on the
    // dialog.
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_entry_tips, "method 'onClick'");
    tvEntryTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SayHelloDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewAdd = null;
    target.tvAll = null;
    target.recyclerView = null;

    // Listeners are removed so these views no longer call back into the dialog.
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    tvAll.setOnClickListener(null);
    tvAll = null;
    tvEntryTips.setOnClickListener(null);
    tvEntryTips = null;
  }
}
