/*
 * Asks AttentionModel for the attention list of the currently signed-in uid under a given
 * followType, and passes the result to the attached AttentionListView. The request goes through
 * bindUntilEvent(PresenterEvent.DESTROY) before subscribing. The callback sends either the list or
 * the error to the view when one is attached.
 */
package com.dratavan.erban.ui.relation.presenter;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.AttentionModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;

import java.util.List;

import relation.AttentionListView;

public class AttentionListPresenter extends BaseMvpPresenter<AttentionListView> {

    /**
     * followType is passed back with the list so the view can tell which request answered. With no
     * error the list is delivered. Otherwise the view gets onRequestFailed and the stack trace is
     * printed, even when no view is attached.
     */
    private void onAttentionListLoaded(int followType,List<AttentionInfo> list,Throwable error) throws Throwable {
       if (error==null){
           if (getMvpView() != null) {
               getMvpView().onGetAttentionList(list,followType);
           }
       }else {
           if (getMvpView() != null) {
               getMvpView().onRequestFailed(error);
           }
           error.printStackTrace();
       }
    }


    @SuppressLint("CheckResult")
    public void loadAttentionList(int followType) {
        // The followType given here is sent with the request and also passed into the callback.
        AttentionModel.get()
                .getAttentionList(AuthModel.get().getCurrentUid(), followType, 20)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((list, throwable) -> onAttentionListLoaded(followType,list, throwable));
    }
}
