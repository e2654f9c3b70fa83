/*
 * Bridges a confirm dialog to the collected-room list screen: confirming calls
 * CollectionRoomListActivity.clearHistory on the held activity, and cancelling hands this listener
 * to DialogUtils.onCancel.
 */
package com.dratavan.erban.home.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class CollectionRoomClearListener implements DialogManager.ConfirmListener {
    public final CollectionRoomListActivity activity;

    public CollectionRoomClearListener(CollectionRoomListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(CollectionRoomClearListener.this);
    }

    @Override
    public final void onOk() {
        CollectionRoomListActivity.clearHistory(activity);
    }
}
