/*
 * Confirm-dialog callback holding a UserMomentFrg: confirming passes the fragment to the static
 * UserMomentFrg.handleConfirm, and cancelling goes to DialogUtils.onCancel.
 */
package com.bralavan.melrevik.moments.user_moment;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class UserMomentOkListener implements DialogManager.ConfirmListener {
    public final UserMomentFrg fragment;

    public UserMomentOkListener(UserMomentFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        UserMomentFrg.handleConfirm(this.fragment);
    }
}
