/*
 * Backs the settings screen. It refreshes the current user's info, checks phone binding, loads
 * withdraw info, toggles online-state visibility and invisible room entry, and logs out. Every
 * request except logout is bound to the presenter's DESTROY event and reports to SettingView. On
 * success, showOnlineState calls refreshUserInfo, so the view then receives the updated user info.
 * Logout performs its cleanup steps directly and sends nothing back to the view.
 */
package com.dratavan.erban.ui.setting.presenter

import io.reactivex.rxjava3.functions.Consumer
import android.annotation.SuppressLint
import com.solnobex.android.asmr.app.VoiceApplication
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.user.UserModel
import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.withdraw.WithdrawModel
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo
import org.greenrobot.eventbus.EventBus
import event.OnlineStateEvent
import logging.AppLogger
import mvp.SettingView
import app.activity.ActivityStack

class SettingPresenter : BaseMvpPresenter<SettingView>() {


    @SuppressLint("CheckResult")
    fun refreshUserInfo() {
        // Errors are only printed, so the view gets no failure callback from this method.
        UserModel.get().updateCurrentUserInfo()
                .compose(bindUntilEvent<UserInfo>(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    mMvpView?.onUserInfoUpdated(it)
                }, Consumer {
                    it.printStackTrace()
                })
    }

    /**
     * 获取是否绑定了手机号
     */
    @SuppressLint("CheckResult")
    fun getBindPhoneState() {
        AuthModel.get().isBindPhone()
                .compose(bindUntilEvent<Any>(PresenterEvent.DESTROY))
                .subscribe({
                    // Success only signals that the call completed. The emitted value is ignored.
                    mMvpView?.onGetBindPhoneStateSuccess()
                }, Consumer { mMvpView?.onGetBindPhoneStateFail(it) })
    }

    @SuppressLint("CheckResult")
    fun loadWithdrawUserInfo() {
        WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().currentUid)
                .compose(bindUntilEvent<WithdrawInfo>(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    mMvpView?.onGetWithdrawUserInfo(it)
                }, Consumer {
                    it.printStackTrace()
                })
    }

    /**
     * 注销
     */
    @SuppressLint("CheckResult")
    fun logout() {
        // The player is released and an offline OnlineStateEvent is posted before the logout
        // request is sent.
        VoiceApplication.getInstance().releasePlayer()
        EventBus.getDefault().post(OnlineStateEvent().setOnline(false))
        AppLogger.info("Main", "setting -> logout")
        // This request is not bound to the presenter lifecycle. Its result is used only to print
        // an error.
        AuthModel.get().logout()
                .subscribe { _, throwable ->
                    throwable?.printStackTrace()
                }
        // This runs right after subscribing and does not depend on the logout result.
        ActivityStack.getInstance().finishAllExceptMain()
    }

    /**
     * 显示/隐藏在线状态
     * @param isShow true:显示的在线状态，false:隐藏状态
     */
    @SuppressLint("CheckResult")
    fun showOnlineState(isShow: Boolean) {
        UserModel.get().showOnlineState(isShow)
                .compose(bindUntilEvent<String>(PresenterEvent.DESTROY))
                .subscribe({
                    // The server's String is shown as a toast. User info is then reloaded so
                    // onUserInfoUpdated reflects the new state.
                    mvpView?.showToast(it)
                    refreshUserInfo()
                }, Consumer {
                    mvpView?.showToast(it.message)
                    // The requested value is passed back so the view knows which change failed.
                    mvpView?.onShowOnlineStateFail(isShow)
                })
    }

    /**
     * 隐身进房
     */
    @SuppressLint("CheckResult")
    fun switchEnterRoomInvisible(isInvisible: Boolean) {
        UserModel.get().hideEnterRoom(AuthModel.get().currentUid, isInvisible)
                .compose(bindUntilEvent<Any>(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    mMvpView?.onSwitchEnterRoomInvisibleSuccess(isInvisible)
                }, Consumer {
                    // The error message and the requested value go back together, matching the
                    // success callback's argument.
                    mMvpView?.onSwitchEnterRoomInvisibleFail(it.message, isInvisible)
                })
    }

}
