/*
 * Binds NoteOrDecibelBillActivity: it sets the tvTitle field and puts debounced click listeners on
 * the title, back and arrow views, all calling the activity's onClick. The views are kept so
 * unbind can detach their listeners.
 */
package com.dratavan.erban.bills.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class NoteOrDecibelBillActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call throws.
   */
  private NoteOrDecibelBillActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View titleView;

  private View backView;

  private View arrowView;

  @UiThread
  public NoteOrDecibelBillActivity_ViewBinding(NoteOrDecibelBillActivity target, View source) {
    this.target = target;

    View view;
    // tv_title is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, tech.sud.mgp.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view= Utils.findRequiredView(source, R.id.iv_arrow, "method 'onClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteOrDecibelBillActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    titleView.setOnClickListener(null);
    titleView = null;
    backView.setOnClickListener(null);
    backView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
