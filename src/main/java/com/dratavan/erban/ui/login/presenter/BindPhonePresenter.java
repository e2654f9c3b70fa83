/*
 * Handles binding a phone to the current account, either with a number plus a verification code or
 * with a one-click token, and sends the text or voice codes the first flow needs. Both binding
 * paths chain the bind call into a reload of the current user's info, so success is reported only
 * after the refreshed info arrives. Every request is tied to the presenter's DESTROY event and
 * ends in a private handler that forwards the result to the attached BinderPhoneView, doing
 * nothing when no view is attached.
 */
package com.dratavan.erban.ui.login.presenter;


import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import bindphone.BinderPhoneView;

public class BindPhonePresenter extends BaseMvpPresenter<BinderPhoneView> {

    @SuppressLint("CheckResult")
    public void bindPhone(String phone, String code) {
        // flatMap starts the user-info refresh only after the bind succeeds. A bind failure skips
        // the refresh and reaches onBindPhoneResult as the throwable, and so does a refresh
        // failure, so the view cannot tell which of the two steps failed.
        AuthModel.get().bindPhone(phone, code).flatMap(cid -> {
            return UserModel.get().updateCurrentUserInfo();
        }).compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((userInfo, throwable) -> onBindPhoneResult(userInfo, throwable));
    }

    @SuppressLint("CheckResult")
    public void sendVoiceBindCode(String phone) {
        // Passes 4 as the second argument, the same value sendBindCode gives CodeModel.sendCode,
        // while the login screen passes 2 to this same call for its voice code.
        AuthModel.get().smsLoginCodeVoice(phone, 4).compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onVoiceCodeResult(stringEntry, throwable));
    }

    @SuppressLint("CheckResult")
    public void oneClickBindPhone(String token) {
        // Same two-step chain as bindPhone: bind first, then reload user info.
        AuthModel.get().oneClickBindPhone(token).flatMap(cid -> {
            return UserModel.get().updateCurrentUserInfo();
        })
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((userInfo, throwable) -> onOneClickBindResult(userInfo, throwable));
    }

    @SuppressLint("CheckResult")
    public void sendBindCode(String phone) {
        CodeModel.get().sendCode(phone, 4)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onBindCodeSendResult(stringEntry, throwable));
    }

    /**
     * The refreshed UserInfo is ignored; only whether the chain ended in an error decides which
     * view callback runs.
     */
    private void onBindPhoneResult(UserInfo res, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onBindPhoneSuccess();
            } else {
                getMvpView().onBindPhoneError(throwable);
            }
        }
    }

    private void onOneClickBindResult(UserInfo res, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onOneClickBindSuccess();
            } else {
                getMvpView().onOneClickBindError(throwable);
            }
        }
    }

    private void onBindCodeSendResult(String response, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            getMvpView().showCodeSent(response);
        } else {
            getMvpView().showCodeError(throwable);
        }
    }

    /**
     * Voice and text codes both report through showCodeSent and showCodeError, so the view cannot
     * tell which kind of code was sent.
     */
    private void onVoiceCodeResult(String res, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            getMvpView().showCodeSent(res);
        } else {
            getMvpView().showCodeError(throwable);
        }
    }
}
