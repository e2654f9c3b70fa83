/*
 * Confirm listener for the permission tips dialog: OK opens the app settings page through the held
 * AppUpdateDialog, and cancel is handed to DialogUtils.
 */
package com.pelridor.erban.upgrade;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class PermissionSettingsListener implements DialogManager.ConfirmListener {
    public final AppUpdateDialog  dialog;

    public PermissionSettingsListener(AppUpdateDialog  dialog){
        this.dialog  = dialog;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        AppUpdateDialog.openSettingsFromDialog(this.dialog);
    }
}
