/*
 * Confirm-dialog listener for the about screen that hands the cancel action to DialogUtils and, on
 * confirm, calls AboutActivity.openSettings with the activity it was built with.
 */
package com.dratavan.erban.ui.user.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class AboutActivityConfirmListener implements DialogManager.ConfirmListener {
    /**
     * Held so onOk can pass it to the static openSettings call.
     */
    public final AboutActivity aboutActivity;

    public AboutActivityConfirmListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }

    @Override
    public final void onOk() {
        // Static helper that takes the activity as an argument, so this listener keeps no other
        // state.
        AboutActivity.openSettings(this.aboutActivity);
    }
}
