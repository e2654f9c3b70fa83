/*
 * Confirm-dialog callback bound to one TopicDetailActivity: confirming passes that activity to the
 * companion's openRoomEntry, and cancelling is handed to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.topic;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class TopicDetailAltOkListener implements DialogManager.ConfirmListener {
    public final TopicDetailActivity activity;

    public TopicDetailAltOkListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        TopicDetailActivity.Companion.openRoomEntry(this.activity);
    }
}
