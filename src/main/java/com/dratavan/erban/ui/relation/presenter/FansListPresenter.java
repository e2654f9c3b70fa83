/*
 * Asks AttentionModel for the current user's fans under a given relationType, and shows the
 * returned FansListInfo or the error on the attached FansListView. The request is composed with
 * bindUntilEvent(PresenterEvent.DESTROY) before subscribing.
 */
package com.dratavan.erban.ui.relation.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.FansListInfo;

import relation.FansListView;

public class FansListPresenter extends BaseMvpPresenter<FansListView> {

    @SuppressLint("CheckResult")
    public void loadFansList(int relationType) {
        // relationType is sent with the request and also passed to the callback, so showFansList
        // learns which type the result belongs to.
        AttentionModel.get()
                .getFansList(AuthModel.get().getCurrentUid(), relationType, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((list,throwable) -> onFansListLoaded(relationType,list, throwable));
    }

    /**
     * When no view is attached, the result and any error are dropped without logging.
     */
    private void onFansListLoaded(int relationType, FansListInfo listInfo, Throwable throwable) throws Throwable {
        if (getMvpView() == null) {
            return;
        }

        // A null throwable means success, and the list is shown with its type. Otherwise only the
        // error goes to showError.
        if (throwable == null) {
            getMvpView().showFansList(listInfo,relationType);
        } else {
            getMvpView().showError(throwable);
        }
    }

}
