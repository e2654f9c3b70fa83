package app.tag;

import com.dratavan.xchat_android_core.bean.LoginTipsInfo;

import mvp.MvpView;

/** A login screen as LoginPresenter drives it: the results of the logins and of the login code. */
public interface LoginView extends MvpView {

    void onSuccess(String uid);

    void onLoginError(Throwable e);

    void onQqLoginSuccess();

    void onQqLoginError(Throwable e);

    void onWxLoginSuccess();

    void onWxLoginError(Throwable e);

    void hideWxLoginLoading();

    void showCodeSent(String message);

    void showCodeError(Throwable e);

    void showLoginTips(LoginTipsInfo info);

    void showLoginTipsError(String message);

    void showWaiting();
}
