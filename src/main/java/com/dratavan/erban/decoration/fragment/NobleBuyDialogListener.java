/*
 * Confirm/cancel callback for the purchase prompt shown when the wallet holds enough gold for a
 * pretty number. It keeps the tapped PrettyNo so that confirming buys that exact item through the
 * click listener's static bridge, while cancelling goes to DialogUtils.onCancel.
 */
package com.dratavan.erban.decoration.fragment;

import com.dratavan.xchat_android_core.decoration.bean.PrettyNo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class NobleBuyDialogListener implements DialogManager.ConfirmListener {

    public final NobleItemClickListener clickListener;
    public final PrettyNo noble;

    public NobleBuyDialogListener(NobleItemClickListener clickListener, PrettyNo noble) {
        this.clickListener = clickListener;
        this.noble = noble;
    }

    @Override
    public final void onOk() {
        NobleItemClickListener.purchaseNobleFromDialog(clickListener, noble);
    }

    @Override
    public void onCancel() {
        // delegates to the listener's default cancel behaviour
        DialogUtils.onCancel(this);
    }
}
