/*
 * Confirm-dialog listener for one RoomSettingActivity. OK calls its static invokeOpenQueuingMic
 * with that activity, and cancel passes this listener to DialogUtils.onCancel.
 */
package com.dratavan.erban.avroom.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class RoomSettingCloseListener implements DialogManager.ConfirmListener {
    public final RoomSettingActivity activity;

    public RoomSettingCloseListener(RoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        RoomSettingActivity.invokeOpenQueuingMic(this.activity);
    }
}
