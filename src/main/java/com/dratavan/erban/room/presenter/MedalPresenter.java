/*
 * Loads the medals of the current user in the current room and hands the view either the list or
 * the error message as a toast. The request is disposed when the presenter reaches DESTROY, so
 * neither handler runs after that.
 */
package com.dratavan.erban.room.presenter;

import app.room.callback.RoomMedalListCallback;

import android.annotation.SuppressLint;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomMedalList;
import com.dratavan.xchat_android_core.room.model.RoomMedalModel;

public class MedalPresenter extends BaseMvpPresenter<RoomMedalListCallback> {

    @SuppressLint("CheckResult")
    public void loadMedals() {
        // Both ids are read at call time, so the room id must already be set in AvRoomDataManager.
        RoomMedalModel.get().getRoomMedals(AuthModel.get().getCurrentUid(), AvRoomDataManager.get().getRoomId())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onMedalsLoaded, this::onMedalsError);
    }

    private void onMedalsLoaded(RoomMedalList roomMedalList) throws Throwable {
        getMvpView().showMedalList(roomMedalList);
    }

    private void onMedalsError(Throwable throwable) throws Throwable {
        getMvpView().showToast(throwable.getMessage());
    }
}
