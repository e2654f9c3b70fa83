/*
 * Confirm-dialog callback that keeps a MomentPublishActivity and an image index: confirming
 * removes the image at that index, and cancelling is passed to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.publish.view;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MomentPublishOkListener implements DialogManager.ConfirmListener {
    public final MomentPublishActivity activity;
    public final int index;

    public MomentPublishOkListener(MomentPublishActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        this.activity.removeImageAt(this.index);
    }
}
