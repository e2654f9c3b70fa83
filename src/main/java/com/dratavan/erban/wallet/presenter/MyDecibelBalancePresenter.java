/*
 * Reads the wallet info PayModel already holds and, when any is present, shows its diamond count
 * as text on the view; with no wallet info the view is left unchanged.
 */
package com.dratavan.erban.wallet.presenter;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;

import wallet.DecibelBalanceView;

public class MyDecibelBalancePresenter extends BaseMvpPresenter<DecibelBalanceView> {
    public void showDiamondBalance() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            getMvpView().showDecibelBalance(String.valueOf(walletInfo.getDiamondNum()));
        }
    }
}
