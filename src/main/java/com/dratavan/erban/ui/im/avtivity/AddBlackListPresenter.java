/*
 * Presenter for AddBlackListActivity that changes the IM black relation for an account and clears
 * a like. Each request is disposed when the presenter is destroyed, and a result reaches the view
 * only while one is attached.
 */
package com.dratavan.erban.ui.im.avtivity;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.im.friend.IMFriendModel;

public class AddBlackListPresenter extends BaseMvpPresenter<ChatStatusView> {

    private IMFriendModel imFriendModel;

    public AddBlackListPresenter() {
        imFriendModel = IMFriendModel.get();
    }

    /**
     * 加黑结果回调
     */
    private void onBlockResult(Boolean isSuccess, Throwable throwable) throws Throwable {
        // Success is judged only by the absence of an error; the Boolean result is ignored.
        if (getMvpView() != null) {
            getMvpView().updateAttentionState(throwable == null);
        }
    }

    /**
     * 后台加黑
     */
    @SuppressLint("CheckResult")
    void blockUser(String accountId) {
        // Relation value 1 adds the account to the blacklist; unblockUser sends 0.
        imFriendModel.setBlackRelation(accountId, 1)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((v1, throwable) -> onBlockResult(v1, throwable));
    }

    /**
     * 清除点赞
     */
    @SuppressLint("CheckResult")
    void clearPraise(long uid) {
        // Sends likeUser with false for this uid; its result is not observed.
        FansLikeModel.getInstance().likeUser(uid, false)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe();
    }

    /**
     * 解除黑名单结果回调
     */
    private void onUnblockResult(Boolean isSuccess, Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().updateBlackListState(throwable == null);
        }
    }

    /**
     * 解除黑名单
     */
    @SuppressLint("CheckResult")
    void unblockUser(String accountId) {
        imFriendModel.setBlackRelation(accountId, 0)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((v1, throwable) -> onUnblockResult(v1, throwable));
    }
}
