/*
 * Confirm-dialog callback whose OK calls deleteComment on the held MomentDetailActivity, and whose
 * cancel passes this listener to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.moment.activity;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MomentCommentDeleteListener implements DialogManager.ConfirmListener {
    public final MomentDetailActivity activity;
    public final CommentInfo comment;

    public MomentCommentDeleteListener(MomentDetailActivity momentDetailActivity, CommentInfo commentInfo) {
        this.activity = momentDetailActivity;
        this.comment = commentInfo;
    }

    @Override
    public final void onOk() {
        // Uses the comment chosen when the dialog was built. It is not looked up again at confirm
        // time.
        this.activity.deleteComment(this.comment);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
