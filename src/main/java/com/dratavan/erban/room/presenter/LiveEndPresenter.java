/*
 * Fetches the live-end summary for the current user, caches it in AvRoomDataManager and shows it,
 * then lets the view share that cached summary to a chosen platform. shareLiveEnd depends on
 * requestLiveCloseInfo having succeeded first, since it reads only the cached value. Both requests
 * are bound to the presenter's DESTROY event, so results arriving after destruction never reach
 * the view.
 */
package com.dratavan.erban.room.presenter;

import app.room.callback.RoomCloseCallback;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.LiveCloseInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.share.ShareModel;

public class LiveEndPresenter extends BaseMvpPresenter<RoomCloseCallback> {

    @SuppressLint("CheckResult")
    public void requestLiveCloseInfo() {
        ChatRoomManager.getModel().getLiveCloseInfo(AuthModel.get().getCurrentUid())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((liveCloseInfo, throwable) -> {
                    if (throwable == null) {
                        // Stored before the view is updated, so a share started from inside
                        // showCloseInfo already finds the summary.
                        AvRoomDataManager.get().setLiveEndInfo(liveCloseInfo);
                        getMvpView().showCloseInfo(liveCloseInfo);
                    } else {
                        getMvpView().showToast(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void shareLiveEnd(Platform platform) {
        LiveCloseInfo liveCloseInfo = AvRoomDataManager.get().getLiveEndInfo();
        // With no cached summary, because the fetch failed or never ran, the call does nothing and
        // the view gets no callback.
        if (liveCloseInfo != null) {
            ShareModel.get().shareLiveEndInfo(platform, AuthModel.get().getCurrentUid(), liveCloseInfo)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe((shareRet, throwable) -> {
                        // showLiveClosed is reached only after the share request succeeds; a
                        // failure just toasts its message.
                        if (throwable == null) {
                            getMvpView().showLiveClosed();
                        } else {
                            getMvpView().showToast(throwable.getMessage());
                        }
                    });
        }
    }
}
