/*
 * Backs the note balance screen in two independent ways: showGoldBalance reads the locally held
 * wallet info synchronously, while loadChargeList asynchronously fetches charge products. It
 * passes the products or the error message to the view through onChargeListResult.
 */
package com.dratavan.erban.wallet.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.pay.bean.WalletInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import java.util.List;

import wallet.NoteBalanceView;

public class MyNoteBalancePresenter extends BaseMvpPresenter<NoteBalanceView> {
    public void showGoldBalance() {
        WalletInfo walletInfo = PayModel.get().getCurrentWalletInfo();
        if (walletInfo != null) {
            // The gold count is cast to int before formatting, so any fractional part is dropped
            // (12.9 shows as "12").
            getMvpView().showNoteBalance(String.valueOf((int)walletInfo.getGoldNum()));

        }
    }

    @SuppressLint("CheckResult")
    public void loadChargeList() {
        // The request is tied to the presenter's DESTROY event, so a result arriving after
        // destruction is not delivered to the view.
        PayModel.get()
                .getChargeList(1)
                .compose(RxHelper.handleSchAndExce())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((chargeList, throwable) -> onChargeListResult(chargeList, throwable));

    }

    /**
     * Exactly one of the two arguments is meaningful, and a failure becomes a toast of the
     * exception message.
     */
    private void onChargeListResult(List chargeProductInfos, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().showChargeProducts(chargeProductInfos);

        } else {
            getMvpView().showToast(throwable.getMessage());
        }

    }
}
