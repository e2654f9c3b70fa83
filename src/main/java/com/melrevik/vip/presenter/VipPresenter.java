/*
 * Loads the VIP plan data and the VIP banner for the view, and fires a charge-gain request. Each
 * request is tied to the presenter's destroy event, so results that arrive later are dropped
 * instead of reaching a view that is gone. Plan data or its error goes to the view through one
 * two-argument callback. Banners reach the view only for a cached new user.
 */
package com.melrevik.vip.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.family.bean.HomeBannerInfo;
import com.dratavan.xchat_android_core.home.model.HomeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.vip.VipModel;
import com.dratavan.xchat_android_core.vip.bean.VipChargeprodBean;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import view.VipView;

public class VipPresenter extends BaseMvpPresenter<VipView> {
    /**
     * The callback receives either the data or the error, so a null error means data holds the
     * result.
     */
    private void onChargeInfoLoaded(VipChargeprodBean data, Throwable error) throws Throwable {
        if (error == null) {
            getMvpView().showChargeInfo(data);
        } else {
            getMvpView().showChargeInfoError(error.getMessage());
            error.printStackTrace();
        }
    }

    // get vip charge info
    @SuppressLint("CheckResult")
    public void loadChargeInfo(String memberType) {

        // memberType is passed through unchanged to the model request.
        VipModel.getInstance().getVipChargeInfo(memberType)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onChargeInfoLoaded);
    }
    // banners are only shown to new users
    private void onVipBannerLoaded(HomeBannerInfo bannerInfo) throws Throwable {
        // An empty or null banner list ends the call without touching the view.
        if (CollectionUtils.isEmpty(bannerInfo.getFirstPageBannerVos())) return;
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // When no login user is cached, nothing is shown.
        if(userInfo!=null&&userInfo.isNewUser()){
            getMvpView().showBanners(bannerInfo.getFirstPageBannerVos());
        }
    }

    // get vip banner
    @SuppressLint("CheckResult")
    public void loadVipBanner() {
        // Load errors are only printed, and the view is left unchanged.
        HomeModel.get().getVipBanner()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onVipBannerLoaded, Throwable::printStackTrace);
    }

    /**
     * Neither the response nor any error is passed to the view, so callers get no completion
     * signal.
     */
    public void gainCharge(long accountId, long chargeProdId){
        VipModel.getInstance().chargeGain(accountId, chargeProdId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe();
    }
}
