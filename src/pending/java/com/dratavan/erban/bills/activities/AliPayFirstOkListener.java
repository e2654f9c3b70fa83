/*
 * A confirm-dialog listener that, when OK is pressed, passes its stored AliPayListActivity to the
 * static confirmRemove.
 */
package com.dratavan.erban.bills.activities;

import dialog.DialogManager;

public final class AliPayFirstOkListener implements DialogManager.ConfirmListener {
    public final AliPayListActivity activity;

    public AliPayFirstOkListener(AliPayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        AliPayListActivity.confirmRemove(this.activity);
    }
}
