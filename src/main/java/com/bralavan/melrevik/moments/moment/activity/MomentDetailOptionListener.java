package com.bralavan.melrevik.moments.moment.activity;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

/**
 * Confirm-dialog callback. OK opens the held activity's report page for the held comment, and
 * cancel only dismisses.
 */
public final class MomentDetailOptionListener implements DialogManager.ConfirmListener {
    public final MomentDetailActivity activity;
    public final CommentInfo commentInfo;

    public MomentDetailOptionListener(MomentDetailActivity momentDetailActivity, CommentInfo commentInfo) {
        this.activity = momentDetailActivity;
        this.commentInfo = commentInfo;
    }

    @Override
    public final void onOk() {
        this.activity.openCommentPage(this.commentInfo);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
