/*
 * Serves the decoration store screen: it fetches the user's profile, loads the red-dot tips and
 * clears one tip by type, each call bound to the presenter's DESTROY event. The red-dot calls use
 * a two-argument subscriber that receives either the result or an error. Their handlers return
 * early when the view is gone. A failure there is only printed as a stack trace, so the view's
 * tips stay as they were.
 */
package com.dratavan.erban.decoration.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.decoration.model.DressModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.RxHelper;

import decorationview.DecorationStoreView;

import java.util.List;

@SuppressLint("CheckResult")
public class DecorationStorePresenter extends BaseMvpPresenter<DecorationStoreView> {

    public void loadUserInfo(long uid) {
        // Only a success handler is passed to subscribe here.
        UserModel.get().getUserInfoFromServer(uid)
                .compose(RxHelper.handleSchAndExce())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(userInfo -> onUserInfoLoaded(userInfo));
    }

    public void loadRedDot() {
        DressModel.get().getDressRedDot()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((list, result) -> onRedDotLoaded(list, result));
    }

    public void clearRedDot(int type) {
        DressModel.get().clearDressRedDot(type)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((s, result) -> onClearRedDotDone(type, s, result));
    }

    private void onUserInfoLoaded(UserInfo userInfo) throws Throwable {
        getMvpView().showUserInfo(userInfo);
    }

    private void onRedDotLoaded(List list, Throwable error) throws Throwable {
        if (getMvpView() == null) return;

        if (error == null) {
            getMvpView().showRedTips(list);
        } else {
            error.printStackTrace();
        }
    }

    private void onClearRedDotDone(int type, Object s, Throwable error) throws Throwable {
        if (getMvpView() == null) return;

        if (error == null) {
            // The view clears the tip for the same type only after the clear call reports no
            // error.
            getMvpView().clearRedTip(type);
        } else {
            error.printStackTrace();
        }
    }
}
