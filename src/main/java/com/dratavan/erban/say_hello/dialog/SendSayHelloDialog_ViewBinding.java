/*
 * Connects SendSayHelloDialog to its layout. The two text fields are looked up and type-checked,
 * and the cancel and confirm views forward clicks to the dialog's onClick through debouncing
 * listeners. unbind() clears the dialog's fields, detaches both listeners, and throws if the
 * binding was already cleared.
 */
package com.dratavan.erban.say_hello.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.netease.nim.uikit.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendSayHelloDialog_ViewBinding implements Unbinder {
  private SendSayHelloDialog target;

  /**
   * Kept here so unbind can remove its listener, since the dialog has no field for the cancel or
   * confirm views.
   */
  private View cancelView;

  private View confirmView;

  @UiThread
  public SendSayHelloDialog_ViewBinding(SendSayHelloDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the view is absent or not a TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, com.solnobex.android.asmr.R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solnobex.android.asmr.R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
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
    SendSayHelloDialog target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvTime = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
