package app.tag;

import com.dratavan.xchat_android_core.user.bean.RandomUserInfo;

import mvp.MvpView;

/** The complete-profile screen as AddUserInfoPresenter drives it: the random profile and the submit result. */
public interface IAddUserInfoView extends MvpView {

    void onRandomUserInfoSuccess(RandomUserInfo randomUserInfo);

    void onRandomUserInfoFail();

    void onCompleteUserInfoSuccess();

    void onCompleteUserInfoFail(Throwable throwable);
}
