/*
 * Confirm-dialog callback for a hot comment. OK hands the held activity and comment to the static
 * HotCommentListActivity.deleteComment, and cancel passes this listener to DialogUtils.onCancel.
 * Both values are fixed when the listener is built.
 */
package com.bralavan.melrevik.moments.moment.activity;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class HotCommentDeleteListener implements DialogManager.ConfirmListener {
    public final HotCommentListActivity activity;
    public final CommentInfo comment;

    public HotCommentDeleteListener(HotCommentListActivity hotCommentListActivity, CommentInfo commentInfo) {
        this.activity = hotCommentListActivity;
        this.comment = commentInfo;
    }

    @Override
    public final void onOk() {
        HotCommentListActivity.deleteComment(this.activity, this.comment);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
