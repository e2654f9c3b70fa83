/*
 * Presenter for the wallet screen. It asks PayModel to refresh wallet info from the server without
 * handling the result itself, and loads the first-charge banner through HomeModel. The banner
 * result goes to the view, or its error message when the call fails.
 */
package com.dratavan.erban.wallet.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.pay.PayModel;

import wallet.WalletView;

public class MyWalletPresenter extends BaseMvpPresenter<WalletView> {

    /**
     * Subscribes with no callbacks, so neither the fetched info nor any error reaches the view
     * from here.
     */
    public void refreshRemoteWalletInfo() {
        PayModel.get()
                .getMyRemoteWalletInfo()
                .subscribe();
    }

    private void onFirstChargeBanner(HomeBannerInfo homeBannerInfo, Throwable throwable) throws Throwable {
        // The view may already be detached when the result arrives, so nothing is shown in that
        // case.
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().showFirstChargeBanner(homeBannerInfo);
            } else {
                getMvpView().showError(throwable.getMessage());
                throwable.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    public void loadFirstChargeBanner() {
        HomeModel.get().getFirstChargeBanner()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((homeBannerInfo, throwable) -> onFirstChargeBanner(homeBannerInfo, throwable));
    }

}
