/*
 * Confirm-dialog callback for the record-permission tips dialog: OK calls
 * RoomBottomPresenter.openSettingsFromPrompt, which opens app settings through PermissionUtils,
 * and cancel goes to DialogUtils.onCancel.
 */
package room.controller;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class PermissionSettingListener
        implements DialogManager.ConfirmListener {
    public final RoomBottomPresenter presenter;

    public PermissionSettingListener(RoomBottomPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onOk() {
        RoomBottomPresenter.openSettingsFromPrompt(this.presenter);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
