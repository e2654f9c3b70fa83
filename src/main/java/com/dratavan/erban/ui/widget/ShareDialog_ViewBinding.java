/*
 * Binds ShareDialog's views: it looks up tv_cancel and flex_box_layout in the given view, failing
 * at once if either is missing, and routes cancel clicks to onViewClicked. unbind clears the
 * dialog's fields and the click listener, and a second call throws because target is already null.
 */
package com.dratavan.erban.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.solnobex.android.asmr.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View cancelView;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View view) {
    this.target = target;

    // Kept in a field so unbind can remove the listener it sets.
    View cancelView;
    target.tvCancel = Utils.castView(cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'"), R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    this.cancelView = cancelView;
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flexboxLayout = Utils.findRequiredViewAsType(view, R.id.flex_box_layout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    // Clearing target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.flexboxLayout = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
