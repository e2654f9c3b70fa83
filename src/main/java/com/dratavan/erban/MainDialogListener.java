/*
 * Confirm-dialog listener bound to one MainActivity. Confirming opens the modify-password screen
 * from that activity, and cancelling is delegated to DialogUtils.
 */
package com.dratavan.erban;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MainDialogListener implements DialogManager.ConfirmListener {

    public final MainActivity activity;

    public MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        MainActivity.openModifyPwdFromActivity(activity);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
