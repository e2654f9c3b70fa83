/*
 * Assigns the five view fields of MyNoteBalanceFragment from the root view when constructed, and
 * clears them in unbind.
 */
package com.dratavan.erban.wallet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnobex.android.asmr.R;

public class MyNoteBalanceFragment_ViewBinding implements Unbinder {

    private MyNoteBalanceFragment target;


    @UiThread
    public MyNoteBalanceFragment_ViewBinding(MyNoteBalanceFragment target,
                                             View source) {
        this.target = target;


        // A missing id or a wrong view type throws, and the quoted field name is included in the
        // error.
        target.noteBalance = Utils.findRequiredViewAsType(source, R.id.tv_note_balance, "field 'noteBalance'", TextView.class);
        target.chargeNowButton = Utils.findRequiredViewAsType(source, R.id.btn_charge_now, "field 'chargeNowButton'", Button.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The two payment layouts are looked up as plain View, so no type check happens for them.
        target.aliPayLayout = Utils.findRequiredView(source, R.id.aliPayLayout, "field 'aliPayLayout'");
        target.weChatPayLayout = Utils.findRequiredView(source, R.id.weChatPayLayout, "field 'weChatPayLayout'");
    }


    @Override
    @CallSuper
    public void unbind() {
        MyNoteBalanceFragment target = this.target;
        // Because the first call sets target to null, any second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.noteBalance = null;
        target.chargeNowButton = null;
        target.recyclerView = null;
        target.aliPayLayout = null;
        target.weChatPayLayout = null;
    }
}
