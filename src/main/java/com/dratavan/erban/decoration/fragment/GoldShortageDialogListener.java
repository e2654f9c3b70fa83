/*
 * Dialog callback for the prompt that NobleItemClickListener shows when the wallet's gold is below
 * the item's noble price. Confirming opens the wallet screen through the held click listener;
 * cancelling goes to DialogUtils.onCancel.
 */
package com.dratavan.erban.decoration.fragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class GoldShortageDialogListener implements DialogManager.ConfirmListener {

    public final NobleItemClickListener clickListener;

    public GoldShortageDialogListener(NobleItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onOk() {
        NobleItemClickListener.openWalletFromDialog(clickListener);
    }

    @Override
    public void onCancel() {
        // delegates to the listener's default cancel behaviour
        DialogUtils.onCancel(this);
    }
}
