package com.dratavan.erban.ui.im.avtivity;

import dialog.DialogManager;

/**
 * Forwards dialog confirmation to GroupAssistantAct.notifyRefresh; cancel keeps the interface
 * default.
 */
public final class GroupAssistantOkListener implements DialogManager.ConfirmListener {

    @Override
    public final void onOk() {
        GroupAssistantAct.notifyRefresh();
    }

    @Override
    public void onCancel() {
        DialogManager.ConfirmListener.super.onCancel();
    }
}
