/*
 * Confirm-dialog callback bound to one TopicDetailActivity: confirming passes that activity to the
 * companion's openRelationshipRules, and cancelling is handed to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.topic;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class TopicDetailOkListener implements DialogManager.ConfirmListener {
    public final TopicDetailActivity activity;

    public TopicDetailOkListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        TopicDetailActivity.Companion.openRelationshipRules(this.activity);
    }
}
