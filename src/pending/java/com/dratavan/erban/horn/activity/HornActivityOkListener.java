/*
 * Dialog confirm listener that, on OK, asks MyHornActivity to delete the horn with the stored id,
 * and passes a cancel on to DialogUtils.
 */
package com.dratavan.erban.horn.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class HornActivityOkListener implements DialogManager.ConfirmListener {
    public final MyHornActivity activity;
    public final String hornId;

    public HornActivityOkListener(MyHornActivity activity, String hornId) {
        this.activity = activity;
        this.hornId = hornId;
    }

    @Override
    public final void onOk() {
        // Calls the static confirmDelete with the captured activity, so the listener needs no
        // other state.
        MyHornActivity.confirmDelete(this.activity, this.hornId);
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
