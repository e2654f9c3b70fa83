/*
 * Runs each login method of the login screen: WeChat, QQ, password, SMS code and one-click. Each
 * public entry whose name ends in Checked first asks InitialModel whether the switch is on. If it
 * is, the entry fetches a WatchMan token and starts the login from the token callback; otherwise
 * it logs in at once with a null token. Each login path initialises SDKs through VoiceApplication
 * before sending its request, and every request is tied to the DESTROY event and ends in a handler
 * that forwards success or the throwable to the LoginView when one is attached. The presenter also
 * loads login tips and sends text or voice login codes.
 */
package com.dratavan.erban.ui.login.presenter;

import android.annotation.SuppressLint;

import com.netease.mobsec.WatchMan;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.LoginTipsInfo;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_core.utils.net.DontWarnObserver;

import app.tag.LoginView;

public class LoginPresenter extends BaseMvpPresenter<LoginView> {

    public void wxLoginChecked() {
        // With the switch on, nothing is sent until WatchMan delivers its callback, so the login
        // starts only once the token result is known.
        if (InitialModel.get().isYiDunSwitch()) {
            WatchMan.getToken((int resultCode, String msg, String token) -> {
                wxLoginWithToken(resultCode, msg, token);
            });
        } else {
            wxLogin(null);
        }
    }

    // The anti-cheat token is only passed on when the SDK reports success (200).
    private void wxLoginWithToken(int resultCode, String msg, String token) {
        // Any other result code does not abort the login; it is still attempted, only without a
        // token.
        wxLogin(resultCode == 200 ? token : null);
    }

    @SuppressLint("CheckResult")
    private void wxLogin(String token) {
        // SDK initialisation runs before the request is issued and whatever its outcome, and every
        // login path follows the same order.
        VoiceApplication.getInstance().initSdksAfterLogin();
        // doOnSuccess runs dismissWxLoginLoading before onWxLoginResult, and only on success; on
        // an error nothing here hides the loading state, which is left to the view's
        // onWxLoginError.
        AuthModel.get().wxLogin(token)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .doOnSuccess(this::dismissWxLoginLoading)
                .subscribe((stringEntry, throwable) -> onWxLoginResult(stringEntry, throwable));
    }

    /**
     * Takes the login result only to match the doOnSuccess signature; the value itself is not
     * read.
     */
    private void dismissWxLoginLoading(String s) throws Throwable {
        if (getMvpView() != null)
            getMvpView().hideWxLoginLoading();
    }

    public void qqLoginChecked() {
        if (InitialModel.get().isYiDunSwitch()) {
            WatchMan.getToken((int resultCode, String msg, String token) -> {
                qqLoginWithToken(resultCode, msg, token);
            });
        } else {
            qqLogin(null);
        }
    }

    private void qqLoginWithToken(int resultCode, String msg, String token) {
        // For example, result code 200 with token t sends t, while any other code sends null even
        // if a token string arrived.
        qqLogin(resultCode == 200 ? token : null);
    }

    @SuppressLint("CheckResult")
    private void qqLogin(String yidunToken) {
        // Unlike wxLogin, there is no loading step; the result goes straight to onQqLoginResult.
        VoiceApplication.getInstance().initSdksAfterLogin();
        AuthModel.get().qqLogin(yidunToken)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onQqLoginResult(stringEntry, throwable));
    }

    public void passwordLoginChecked(String phone, String psd, String area) {
        if (InitialModel.get().isYiDunSwitch()) {
            WatchMan.getToken((int resultCode, String msg, String token) -> {
                passwordLoginWithToken(phone, psd, area, resultCode, msg, token);
            });
        } else {
            passwordLogin(phone, psd, area, null);
        }
    }

    private void passwordLoginWithToken(String phone, String psd, String area, int resultCode, String msg,
            String token) {
        // The phone, password and area are captured by the lambda in passwordLoginChecked and
        // passed on unchanged; only the token depends on the result code.
        passwordLogin(phone, psd, area, resultCode == 200 ? token : null);
    }

    @SuppressLint("CheckResult")
    private void passwordLogin(String phone, String psd, String area, String token) {
        VoiceApplication.getInstance().initSdksAfterLogin();
        // The token goes last; it is null either when the switch was off or when WatchMan returned
        // a code other than 200.
        AuthModel.get().login(phone, psd, area, token)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, throwable) -> onPasswordLoginResult(s, throwable));
    }

    public void smsLoginChecked(String phone, String code) {
        if (InitialModel.get().isYiDunSwitch()) {
            WatchMan.getToken((int resultCode, String msg, String token) -> {
                smsLoginWithToken(phone, code, resultCode, msg, token);
            });
        } else {
            smsCodeLogin(phone, code, null);
        }
    }

    private void smsLoginWithToken(String phone, String code, int resultCode, String msg, String token) {
        smsCodeLogin(phone, code, resultCode == 200 ? token : null);
    }

    @SuppressLint("CheckResult")
    private void smsCodeLogin(String phone, String code, String token) {
        VoiceApplication.getInstance().initSdksAfterLogin();
        // The SMS code is sent as given; this path only adds the optional token and initialises
        // SDKs first, like the other login paths.
        AuthModel.get().smsCodeLogin(phone, code, token)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onSmsLoginResult(stringEntry, throwable));
    }

    public void oneClickLoginChecked(String account) {
        if (InitialModel.get().isYiDunSwitch()) {
            WatchMan.getToken((int resultCode, String msg, String token) -> {
                oneClickLoginWithToken(account, resultCode, msg, token);
            });
        } else {
            oneClickLogin(account, null);
        }
    }

    private void oneClickLoginWithToken(String account, int resultCode, String msg, String token) {
        // The account string from oneClickLoginChecked is passed on as oneClickLogin's
        // customToken, and the WatchMan token, or null, becomes its wYToken.
        oneClickLogin(account, resultCode == 200 ? token : null);
    }

    @SuppressLint("CheckResult")
    private void oneClickLogin(String customToken, String wYToken) {
        VoiceApplication.getInstance().initSdksAfterLogin();
        // AuthModel receives the account token first and the WatchMan token second; swapping them
        // would send each value under the wrong parameter.
        AuthModel.get().oneClickLogin(customToken, wYToken)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onOneClickLoginResult(stringEntry, throwable));
    }

    public void loadLoginTips() {
        // Uses a DontWarnObserver instead of the two-argument lambda used elsewhere in this
        // presenter; its accept method receives any error as a String rather than a Throwable.
        MarketVerifyModel.get().loadLoginTip()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(new DontWarnObserver<LoginTipsInfo>() {
                    @Override
                    public void accept(LoginTipsInfo loginTipsInfo, String error) {
                        // The superclass handler runs first, before the view is updated.
                        super.accept(loginTipsInfo, error);
                        // A null tips object with no error is still routed to showLoginTipsError,
                        // which then receives a null message.
                        if (error != null || loginTipsInfo == null) {
                            if (getMvpView() != null) {
                                getMvpView().showLoginTipsError(error);
                            }
                        } else {
                            if (getMvpView() != null) {
                                getMvpView().showLoginTips(loginTipsInfo);
                            }
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void sendLoginCode(String phone, String imgCode) {
        AuthModel.get().sendLoginCode(phone, imgCode)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onSendLoginCodeResult(stringEntry, throwable));
    }

    @SuppressLint("CheckResult")
    public void sendVoiceLoginCode(String phone) {
        // Passes 2 as the second argument, where the bind-phone screen passes 4 to the same call.
        AuthModel.get().smsLoginCodeVoice(phone, 2).compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((stringEntry, throwable) -> onVoiceLoginCodeResult(stringEntry, throwable));
    }

    /**
     * One-click, SMS and password logins share onSuccess and onLoginError and pass the uid string
     * to onSuccess. The WeChat and QQ handlers below use their own callbacks and discard the
     * result string.
     */
    private void onOneClickLoginResult(String uid, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onSuccess(uid);
            } else {
                getMvpView().onLoginError(throwable);
            }
        }
    }

    private void onSmsLoginResult(String uid, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onSuccess(uid);
            } else {
                getMvpView().onLoginError(throwable);
            }
        }
    }

    private void onPasswordLoginResult(String uid, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onSuccess(uid);
            } else {
                getMvpView().onLoginError(throwable);
            }
        }
    }

    private void onQqLoginResult(String res, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onQqLoginSuccess();
            } else {
                getMvpView().onQqLoginError(throwable);
            }
        }
    }

    private void onWxLoginResult(String res, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            if (throwable == null) {
                getMvpView().onWxLoginSuccess();
            } else {
                getMvpView().onWxLoginError(throwable);
            }
        }
    }

    /**
     * Text and voice login codes report through the same showCodeSent and showCodeError callbacks,
     * so the view handles both kinds of code in the same way.
     */
    private void onSendLoginCodeResult(String res, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            getMvpView().showCodeSent(res);
        } else {
            getMvpView().showCodeError(throwable);
        }
    }

    private void onVoiceLoginCodeResult(String s, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }
        if (throwable == null) {
            getMvpView().showCodeSent(s);
        } else {
            getMvpView().showCodeError(throwable);
        }
    }
}
