/*
 * Confirm-dialog callback whose OK calls requestMomentByPosition on the held fragment, and whose
 * cancel passes this listener to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.moment.fragment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class MomentsFragmentDeleteListener implements DialogManager.ConfirmListener {
    public final MomentsFragment fragment;
    /**
     * The index captured when the dialog was built. It is not updated if the list changes before
     * OK.
     */
    public final int position;

    public MomentsFragmentDeleteListener(MomentsFragment momentsFragment, int i) {
        this.fragment = momentsFragment;
        this.position = i;
    }

    @Override
    public final void onOk() {
        this.fragment.requestMomentByPosition(this.position);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
