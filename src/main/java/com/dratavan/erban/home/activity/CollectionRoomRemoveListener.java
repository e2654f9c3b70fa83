/*
 * Confirm-dialog callback that fixes the list position when it is built, so confirming calls
 * CollectionRoomListActivity.removeRoomAt with that same activity and position, and cancelling
 * defers to DialogUtils.onCancel.
 */
package com.dratavan.erban.home.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class CollectionRoomRemoveListener implements DialogManager.ConfirmListener {
    public final CollectionRoomListActivity activity;
    public final int position;

    public CollectionRoomRemoveListener(CollectionRoomListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(CollectionRoomRemoveListener.this);
    }

    @Override
    public final void onOk() {
        CollectionRoomListActivity.removeRoomAt(activity, position);
    }
}
