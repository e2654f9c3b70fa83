/*
 * Adapts a preview dialog to DialogManager's confirm callback: confirming calls the dialog's
 * openRelationshipRule, and cancelling passes this listener to DialogUtils.onCancel.
 */
package com.dratavan.erban.decoration.dialog;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class StoreChatBackgroundBuyListener implements DialogManager.ConfirmListener {
    public final StoreChatBackgroundPreviewDialog dialog;

    public StoreChatBackgroundBuyListener(StoreChatBackgroundPreviewDialog storeChatBackgroundPreviewDialog) {
        this.dialog = storeChatBackgroundPreviewDialog;
    }

    @Override
    public final void onOk() {
        this.dialog.openRelationshipRule();
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(this);
    }
}
