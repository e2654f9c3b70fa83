package com.dratavan.erban.base;

import dialog.DialogManager;

/**
 * The OK of BaseActivity's permission tips dialog: opens the app's settings page so that the user
 * can grant the permission there.
 */
public class ConfirmDialog implements DialogManager.ConfirmListener {

    private final BaseActivity activity;

    public ConfirmDialog(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        BaseActivity.openPermissionSettings(activity);
    }
}
