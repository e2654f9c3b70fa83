/*
 * Fills the four view fields of MyDecibelBalanceFragment by looking up each id in the given root
 * view, and nulls them again in unbind.
 */
package com.dratavan.erban.wallet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class MyDecibelBalanceFragment_ViewBinding implements Unbinder {

    private MyDecibelBalanceFragment target;


    @UiThread
    public MyDecibelBalanceFragment_ViewBinding(MyDecibelBalanceFragment target,
                                                View source) {
        this.target = target;


        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name appears in that error.
        target.btnExchangeNow = Utils.findRequiredViewAsType(source, R.id.btn_exchange_now, "field 'btnExchangeNow'", Button.class);
        target.decibelBalance = Utils.findRequiredViewAsType(source, R.id.tv_decibel_balance, "field 'decibelBalance'", TextView.class);
        target.withDrawButton = Utils.findRequiredViewAsType(source, R.id.btn_withdraw_now, "field 'withDrawButton'", Button.class);
        target.ivWalletNoteIcon = Utils.findRequiredViewAsType(source, R.id.iv_wallet_note_icon, "field 'ivWalletNoteIcon'", ImageView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        MyDecibelBalanceFragment target = this.target;
        // Clearing target on the first call makes any second unbind throw instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.btnExchangeNow = null;
        target.decibelBalance = null;
        target.withDrawButton = null;
        target.ivWalletNoteIcon = null;
    }
}
