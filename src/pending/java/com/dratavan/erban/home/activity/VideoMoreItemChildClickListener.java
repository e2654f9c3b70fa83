/*
 * Confirm-dialog callback that captures the activity, the tapped item and its position when the
 * dialog is built, then on confirmation forwards all three unchanged to onDialogConfirmed;
 * cancelling defers to DialogUtils.onCancel.
 */
package com.dratavan.erban.home.activity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class VideoMoreItemChildClickListener implements DialogManager.ConfirmListener {
    public final VideoMoreActivity activity;
    public final MultiItemEntity item;
    /**
     * The position is fixed at construction and passed through without being checked again.
     */
    public final int position;

    public VideoMoreItemChildClickListener(VideoMoreActivity activity, MultiItemEntity item, int position) {
        this.activity = activity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(VideoMoreItemChildClickListener.this);
    }

    @Override
    public final void onOk() {
        VideoMoreActivity$onItemChildClickListener$2.onDialogConfirmed(activity, item, position);
    }
}
