/*
 * Confirm callback whose onOk passes the stored PkStartView to PkStartView.triggerOpenPkAction.
 */
package com.dratavan.erban.room.pk.widget;

import dialog.DialogManager;

public final class PkStartViewOkListener implements DialogManager.ConfirmListener {
    public final PkStartView view;

    public PkStartViewOkListener(PkStartView view) {
        this.view = view;
    }

    @Override
    public final void onOk() {
        PkStartView.triggerOpenPkAction(this.view);
    }
}
