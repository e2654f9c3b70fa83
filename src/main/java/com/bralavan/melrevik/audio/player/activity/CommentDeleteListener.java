/*
 * Confirm-dialog callback bound to one comment. Confirming calls
 * AudioPlayingActivity.removeComment with the stored activity and comment, and cancelling hands
 * this listener to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.audio.player.activity;

import com.dratavan.xchat_android_core.audio.bean.CommentInfo;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class CommentDeleteListener implements DialogManager.ConfirmListener {

    public final AudioPlayingActivity activity;

    public final CommentInfo comment;

    public CommentDeleteListener(AudioPlayingActivity activity, CommentInfo comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        AudioPlayingActivity.removeComment(activity, comment);
    }

}
