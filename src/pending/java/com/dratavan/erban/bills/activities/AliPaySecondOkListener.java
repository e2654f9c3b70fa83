/*
 * A confirm-dialog listener that, when OK is pressed, passes its stored AliPayListActivity to the
 * static editAccount.
 */
package com.dratavan.erban.bills.activities;

import dialog.DialogManager;

public final class AliPaySecondOkListener implements DialogManager.ConfirmListener {
    public final AliPayListActivity activity;

    public AliPaySecondOkListener(AliPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        AliPayListActivity.editAccount(this.activity);
    }
}
