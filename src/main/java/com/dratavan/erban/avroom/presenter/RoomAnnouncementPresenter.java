/*
 * Sends a room announcement change to RoomSettingModel and, once it succeeds, stores the returned
 * RoomInfo in AvRoomDataManager and hands it to the view. The request path depends on the caller's
 * role: owners use the owner update, admins use the admin one, and anyone else sends nothing and
 * gets no callback.
 */
package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;

import io.reactivex.rxjava3.core.Single;

import app.room.contribution.RoomAnnouncementView;

public class RoomAnnouncementPresenter extends BaseMvpPresenter<RoomAnnouncementView> {

    @SuppressLint("CheckResult")
    public void updateAnnouncement(String announcement, boolean isOwner) {
        // A null or empty announcement is sent as the empty string, so the request never carries
        // null.
        if (TextUtils.isEmpty(announcement)) {
            announcement = "";
        }

        Single<RoomInfo> roomInfoSingle = null;

        if (AvRoomDataManager.get().isRoomOwner() || isOwner) {
            roomInfoSingle = RoomSettingModel.getInstance().updateRoomAnnouncement(announcement);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            roomInfoSingle = RoomSettingModel.getInstance().updateRoomAnnouncementByAdmin(announcement);
        }

        if (roomInfoSingle != null) {
            roomInfoSingle.compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe((roomInfo, throwable) -> onAnnouncementUpdated(isOwner, roomInfo, throwable));
        }
    }



    /**
     * The isOwner flag given by the caller, not AvRoomDataManager's owner check, picks where the
     * result is stored. With isOwner false but the user found to be the owner, the owner request
     * runs, yet the result goes to setCurrentRoom.
     */
    private void onAnnouncementUpdated(boolean isOwner, RoomInfo roomInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            if (isOwner) {
                AvRoomDataManager.get().setTempRoom(roomInfo);
            } else {
                AvRoomDataManager.get().setCurrentRoom(roomInfo);
            }

            getMvpView().onUpdateAnnouncementSuccess(roomInfo);
        } else {
            getMvpView().showToast(throwable.getMessage());
        }
    }
}
