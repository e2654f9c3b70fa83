package com.dratavan.erban;

import android.app.Activity;

import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;

import dialog.DialogManager;

/**
 * The weak-password prompt's OK: opens the login password change.
 */
public class ModifyPwdDialogListener implements DialogManager.ConfirmListener {

    /** ModifyPwdActivity's type for the login password. */
    private static final int TYPE_LOGIN_PASSWORD = 1;

    private final Activity activity;

    public ModifyPwdDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        ModifyPwdActivity.start(activity, TYPE_LOGIN_PASSWORD);
    }
}
