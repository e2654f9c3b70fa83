/*
 * Forwards the OK button of a DialogManager confirm dialog to LoginActivity.onProtocolConfirmed.
 * It passes along the activity and the ProtocolCallback that it stored at construction.
 */
package com.dratavan.erban.ui.login.activity;

import dialog.DialogManager;

import sytarex.ProtocolCallback;

public final class LoginActivityConfirmListener implements DialogManager.ConfirmListener {
    public final LoginActivity activity;

    public final ProtocolCallback action;

    public LoginActivityConfirmListener(LoginActivity activity, ProtocolCallback action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onOk() {
        LoginActivity.onProtocolConfirmed(activity, action);
    }
}
