/*
 * Confirm-dialog callback for the history screen: confirming calls
 * HistoryListActivity.refreshCurrentFragment on the held activity, and cancelling defers to
 * DialogUtils.onCancel.
 */
package com.dratavan.erban.home.activity;

import dialog.DialogManager;
import dialog.DialogUtils;

public final class HistoryClearListener implements DialogManager.ConfirmListener {
    public final HistoryListActivity activity;

    public HistoryClearListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        DialogUtils.onCancel(HistoryClearListener.this);
    }

    @Override
    public final void onOk() {
        HistoryListActivity.refreshCurrentFragment(activity);
    }
}
