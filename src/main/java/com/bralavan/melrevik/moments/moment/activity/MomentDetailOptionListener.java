package com.bralavan.melrevik.moments.moment.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

/**
 * Confirm-dialog callback. OK calls MomentDetailActivity.onOptionConfirmed with the held activity,
 * and cancel only dismisses.
 */
public final class MomentDetailOptionListener implements DialogManager.ConfirmListener {
    public final MomentDetailActivity activity;

    public MomentDetailOptionListener(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    @Override
    public final void onOk() {
        this.activity.openCommentPage();
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
