/*
 * Confirm-dialog callback whose OK calls followUser on the held MomentDetailActivity, and whose
 * cancel passes this listener to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.moment.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MomentDetailActionListener implements DialogManager.ConfirmListener {
    public final MomentDetailActivity activity;

    public MomentDetailActionListener(MomentDetailActivity momentDetailActivity) {
        this.activity = momentDetailActivity;
    }

    @Override
    public final void onOk() {
        this.activity.followUser();
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
