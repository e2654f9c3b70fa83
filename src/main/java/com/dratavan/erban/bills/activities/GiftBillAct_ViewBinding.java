/*
 * Binds GiftBillAct's views for ButterKnife. The constructor looks up the title, the pull-down
 * area and the back button. It stores tvTitle on the target and sends each view's clicks to
 * target.onClick. unbind reverses all of this once.
 */
package com.dratavan.erban.bills.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftBillAct_ViewBinding implements Unbinder {
  private GiftBillAct target;

  private View tvTitleView;

  private View flPullDownView;

  private View ivBackView;

  @UiThread
  public GiftBillAct_ViewBinding(final GiftBillAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the view is missing from the layout.
    // Here R is the uikit R, matching the id used in GiftBillAct's annotation.
    view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so the dialog is not opened twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.fl_pull_down, "method 'onClick'");
    flPullDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.iv_back_gift_bill, "method 'onClick'");
    ivBackView = view;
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
    GiftBillAct target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Clearing the listeners and view references stops the views from holding on to the activity
    // after it is destroyed.
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    flPullDownView.setOnClickListener(null);
    flPullDownView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
