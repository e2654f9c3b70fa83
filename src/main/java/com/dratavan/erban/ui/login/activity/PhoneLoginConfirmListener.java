/*
 * Forwards the OK button of the consent dialog to PhoneNumberLoginActivity.acceptAgreement. That
 * call marks the agreement view selected, then runs the ProtocolCallback that was deferred when a
 * login button was tapped.
 */
package com.dratavan.erban.ui.login.activity;

import dialog.DialogManager;

import sytarex.ProtocolCallback;

public final class PhoneLoginConfirmListener implements DialogManager.ConfirmListener {
    public final PhoneNumberLoginActivity activity;

    public final ProtocolCallback action;

    public PhoneLoginConfirmListener(PhoneNumberLoginActivity activity, ProtocolCallback action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onOk() {
        PhoneNumberLoginActivity.acceptAgreement(activity, action);
    }
}
