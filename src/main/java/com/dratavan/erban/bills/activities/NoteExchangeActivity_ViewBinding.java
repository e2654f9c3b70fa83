/*
 * Binds NoteExchangeActivity's view fields: the constructor looks up each view by id in source and
 * assigns it to the activity, and unbind nulls those fields and the target.
 */
package com.dratavan.erban.bills.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class NoteExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private NoteExchangeActivity target;

  @UiThread
  public NoteExchangeActivity_ViewBinding(NoteExchangeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ImageView.class);
    target.btnChargeNow = Utils.findRequiredViewAsType(source, R.id.btn_charge_now, "field 'btnChargeNow'", Button.class);
    target.tvDecibelBalance = Utils.findRequiredViewAsType(source, R.id.tv_decibel_balance, "field 'tvDecibelBalance'", TextView.class);
    target.etInputCount = Utils.findRequiredViewAsType(source, R.id.etInputCount, "field 'etInputCount'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvExchangeCount = Utils.findRequiredViewAsType(source, R.id.tvExchangeCount, "field 'tvExchangeCount'", TextView.class);
    // Unlike the other ids, rl_root comes from a different R class.
    target.rlRoot = Utils.findRequiredViewAsType(source, com.netease.nim.uikit.R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteExchangeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBanner = null;
    target.btnChargeNow = null;
    target.tvDecibelBalance = null;
    target.etInputCount = null;
    target.tvCount = null;
    target.tvRate = null;
    target.tvExchangeCount = null;
    target.rlRoot = null;
  }
}
