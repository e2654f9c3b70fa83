package bindphone;

import mvp.MvpView;

/**
 * The phone-binding screen, as BindPhonePresenter drives it: SMS or voice code, the bind itself
 * and the one-key bind.
 */
public interface BinderPhoneView extends MvpView {

    void onBindPhoneSuccess();

    void onBindPhoneError(Throwable throwable);

    void onOneClickBindSuccess();

    void onOneClickBindError(Throwable throwable);

    void showCodeSent(String successMsg);

    void showCodeError(Throwable throwable);
}
