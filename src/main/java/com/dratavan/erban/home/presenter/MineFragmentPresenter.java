/*
 * Presents the current user's profile screen: each public load method starts one independent Rx
 * request from a core model singleton and hands the result to a MineView callback. Most requests
 * are skipped when AuthModel reports no positive current uid, and most are bound to the
 * presenter's DESTROY event. Every view callback checks getMvpView() for null first, because a
 * response can arrive after the view has detached. The methods share no state, so they can be
 * called in any order.
 */
package com.dratavan.erban.home.presenter;

import android.annotation.SuppressLint;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.radish.regression.RegressionModel;
import com.dratavan.xchat_android_core.radish.signin.SignInModel;
import com.dratavan.xchat_android_core.radish.signin.bean.RewardInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.FirstCharge;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import views.MineView;

import java.util.List;

/**
 * 个人界面
 *
 */
public class MineFragmentPresenter extends BaseMvpPresenter<MineView> {

    /**
     * 获取任务领取状态
     */
    @SuppressLint("CheckResult")
    public void loadMissionStatus() {
        // Without a positive current uid no request is sent and the view keeps whatever it already
        // shows.
        if (AuthModel.get().getCurrentUid() <= 0) {
            return;
        }
        // The received boolean goes unchanged to setSectionVisible; this request has no lifecycle
        // binding, so the null check on the view covers late responses.
        UserModel.get().isMissionHasReceive(AuthModel.get().getCurrentUid(), "catchear")
                .subscribe(aBoolean -> {
                            if (getMvpView() != null) {
                                getMvpView().setSectionVisible(aBoolean);
                            }
                        }
                );
    }

    /**
     * 更新当前用户信息
     */
    @SuppressLint("CheckResult")
    public void refreshUserInfo() {
        if (AuthModel.get().getCurrentUid() <= 0) {
            return;
        }
        // Like loadCurrentUserInfo this ends in showUserInfo, but it uses updateCurrentUserInfo
        // and passes no error callback.
        UserModel.get().updateCurrentUserInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onUpdatedUserInfo);
    }

    private void onUpdatedUserInfo(UserInfo userInfo) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showUserInfo(userInfo);
        }
    }

    @SuppressLint("CheckResult")
    public void loadRedDot() {
        if (AuthModel.get().getCurrentUid() <= 0) {
            return;
        }
        DressModel.get().getDressRedDot()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onRedDotList);
    }

    /**
     * In Single.subscribe's BiConsumer form, a success arrives as the list with a null throwable
     * and a failure as a null list with the throwable. Failures are only printed and the view is
     * left unchanged.
     */
    private void onRedDotList(List redDotInfos, Throwable t) throws Throwable {
        if (getMvpView() == null) return;
        if (t == null) {
            getMvpView().showNotices(redDotInfos);
        } else {
            t.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    public void loadRegressionBanner(){
        // Runs without a uid check; failures go to logRegressionError and never reach the view.
        RegressionModel.INSTANCE.loadBanner().compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onBannerList,MineFragmentPresenter::logRegressionError);
    }
    private void onBannerList(List list ) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showBanners(list);
        }
    }

    /**
     * Static because it touches no presenter state; it prints the stack trace and also logs the
     * message under this class's tag.
     */
    private static void logRegressionError(Throwable e) throws Throwable {
        e.printStackTrace();
        AbsNimLog.e("MineFragmentPresenter","getRegressionBannerInfo error: " + e.getMessage());
    }

    /**
     *  获取签到状态
     */
    @SuppressLint("CheckResult")
    public void loadRewardNotice(){
        // Like the banner request this runs without a uid check and sends failures to logError,
        // which only prints them.
        SignInModel.getInstance().getRewardTodayNotice().compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onSignInStatus,MineFragmentPresenter::logError);
    }

    /**
     * Only the isTodayIsSign flag reaches the view; the other fields of rewardInfo are not used
     * here.
     */
    private void onSignInStatus(RewardInfo rewardInfo) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().updateSignState(rewardInfo.isTodayIsSign());
        }
    }
    /**
     * 获取当前用户信息
     */
    @SuppressLint("CheckResult")
    public void loadCurrentUserInfo() {
        if (AuthModel.get().getCurrentUid() <= 0) {
            return;
        }
        // This is the only request in this presenter whose failure is shown to the user, as a
        // toast of the error message.
        UserModel.get().getCurrentUserInfo()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onCurrentUserInfo, this::onUserInfoError);
    }


    private static void logError(Throwable error) throws Throwable {
        error.printStackTrace();
    }

    /**
     * The stack trace is printed even when the view is gone; only the toast needs an attached
     * view.
     */
    private void onUserInfoError(Throwable error) throws Throwable {
        error.printStackTrace();
        if (getMvpView() != null) {
            getMvpView().showToast(error.getMessage());
        }
    }

    private void onCurrentUserInfo(UserInfo userInfo) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showUserInfo(userInfo);
        }
    }

    /**
     * 获取我的钱包等信息
     */
    public void loadWalletInfo() {
        // The result is not used here and no view method is called; the request runs without a uid
        // check or lifecycle binding.
        PayModel.get()
                .getMyRemoteWalletInfo()
                .subscribe();
    }

    /**
     * 判断当前用户是否首次充值
     */
    @SuppressLint("CheckResult")
    public void loadFirstCharge() {
        if (AuthModel.get().getCurrentUid() <= 0) {
            return;
        }
        UserModel.get().isFirstCharge()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onFirstChargeStatus);
    }

    /**
     * isCharge alone decides whether the first-pay image is shown.
     */
    private void onFirstChargeStatus(FirstCharge firstCharge) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showFirstPayImage(firstCharge.isCharge());
        }
    }

}
