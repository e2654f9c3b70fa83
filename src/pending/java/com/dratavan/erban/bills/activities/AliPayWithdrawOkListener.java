/*
 * A confirm-dialog listener that holds an AliPayListActivity together with a WithdrawInfo. When OK
 * is pressed, it hands both to the static AliPayListActivity.startBinding.
 */
package com.dratavan.erban.bills.activities;

import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo;

import dialog.DialogManager;

public final class AliPayWithdrawOkListener implements DialogManager.ConfirmListener {
    public final AliPayListActivity activity;
    public final WithdrawInfo withdrawInfo;

    public AliPayWithdrawOkListener(AliPayListActivity activity,  WithdrawInfo withdrawInfo) {
        this.activity = activity;
        this.withdrawInfo = withdrawInfo;
    }

    @Override
    public final void onOk() {
        AliPayListActivity.startBinding(this.activity, this.withdrawInfo);
    }
}
