/*
 * Sends room-setting changes to the server and reports each outcome to the attached
 * RoomSettingView. The changes covered are pure mode, the PK invite switch, leave mode,
 * queuing-mic mode and the gift-effect broadcast. Every request reads the current room from the
 * AvRoomDataManager singleton, and pure mode and PK invite pick an owner or admin endpoint from
 * the caller's role; a caller with neither role sends nothing. Only the pure-mode and PK-invite
 * streams are bound to the presenter's DESTROY event, so the other callbacks guard against a
 * detached view before touching it. Opening leave mode goes on to broadcast a leave-mode notice
 * and to zero the gift value kept under queue key -1.
 */
package com.dratavan.erban.avroom.presenter;

import io.reactivex.rxjava3.functions.BiConsumer;

import android.annotation.SuppressLint;

import roomsetting.RoomSettingView;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.bean.RoomQueueInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bean.RoomSettingTabInfo;
import com.dratavan.xchat_android_core.room.data.RoomData;
import com.dratavan.xchat_android_core.room.giftvalue.GiftValueModel;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.MicQueueModel;
import com.dratavan.xchat_android_core.room.model.RoomSettingModel;
import com.dratavan.xchat_android_core.statistic.StatisticManager;
import com.dratavan.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.dratavan.xchat_android_core.utils.net.BeanObserver;

import java.util.List;

import callback.RequestCallback2;

public class RoomSettingPresenter extends BaseMvpPresenter<RoomSettingView> {

    /**
     * One model instance serves every settings request this presenter makes.
     */
    private final RoomSettingModel roomSettingModel = new RoomSettingModel();

    /**
     * Error path for the admin PK-invite request. Shared RoomData is left as it was, so the stored
     * switch keeps its previous value; only a toast and a log entry record the failure.
     */
    private void onPkInviteSwitchByAdminError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        if (getMvpView() != null) {
            getMvpView().showToast(throwable.getMessage());
        }
        AbsNimLog.e("RoomSettingPresenter", "update room pk invite switch by admin error: " + throwable.getMessage());
    }

    /**
     * Success path for the owner PK-invite request. The server's returned value is copied into the
     * shared RoomData first, so other readers of room data see the new switch before the view is
     * told. The view is notified even when roomInfo is null.
     */
    private void onPkInviteSwitchUpdated(RoomInfo roomInfo) throws Throwable {
        RoomData roomData = AvRoomDataManager.get().getRoomData();
        if (roomInfo != null && roomData != null) {
            roomData.setPkInviteSwitch(roomInfo.isPkInviteSwitch());
        }
        if (mMvpView != null) {
            getMvpView().onPkInviteSwitchChanged(roomInfo);
        }
    }

    /**
     * Owner-path counterpart of the admin error handler: it toasts and logs, and leaves RoomData
     * untouched.
     */
    private void onPkInviteSwitchError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        if (getMvpView() != null) {
            getMvpView().showToast(throwable.getMessage());
        }
        AbsNimLog.e("RoomSettingPresenter", "update room pk invite switch error: " + throwable.getMessage());
    }

    /**
     * Admin-path success; it applies the same RoomData update and view callback as the owner path.
     */
    private void onPkInviteSwitchByAdminUpdated(RoomInfo roomInfo) throws Throwable {
        RoomData roomData = AvRoomDataManager.get().getRoomData();
        if (roomInfo != null && roomData != null) {
            roomData.setPkInviteSwitch(roomInfo.isPkInviteSwitch());
        }
        if (mMvpView != null) {
            getMvpView().onPkInviteSwitchChanged(roomInfo);
        }
    }

    /**
     * Two-argument subscriber: a null throwable means success and roomInfo holds the server's
     * room; otherwise the error text is shown.
     */
    private void onPureModeUpdated(RoomInfo roomInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onPureModeChanged(roomInfo);
        } else {
            getMvpView().showError(throwable.getMessage());
        }
    }

    private void onPureModeByAdminUpdated(RoomInfo roomInfo, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onPureModeChanged(roomInfo);
        } else {
            getMvpView().showError(throwable.getMessage());
        }
    }

    /**
     * Runs after leave mode is opened successfully. It looks up the user for the room's uid to
     * send a leave-mode notice. When the room shows gift values, it also clears the current user's
     * value on the server for key -1 and zeroes the local copy.
     */
    private void resetGiftValue() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        // The lookup is asynchronous and the gift-value steps below do not wait for it. The notice
        // goes out only if user info arrives.
        UserModel.get().getUserInfo(roomInfo.getUid()).subscribe((info, throwable) -> sendLeaveModeNotice(roomInfo, info, throwable));
        if (roomInfo.isShowGiftValue()) {
            GiftValueModel.get().upMic(AuthModel.get().getCurrentUid(), -1).subscribe();
            // The local entry is zeroed at once rather than after upMic answers. If the map has no
            // entry under -1, only the server call happens.
            RoomQueueInfo queueInfo = AvRoomDataManager.get().mMicQueueMemberMap.get(-1);
            if (queueInfo != null) {
                queueInfo.giftValueData.updateValue(0L);
            }
        }
    }

    /**
     * With no current room the call returns without any view callback. The owner endpoint takes
     * only the flag, while the admin endpoint also needs the room's uid.
     */
    @SuppressLint("CheckResult")
    private void setPureMode(boolean isPureMode) {
        RoomInfo currentRoom = AvRoomDataManager.get().mCurrentRoomInfo;
        if (currentRoom == null) {
            return;
        }

        if (AvRoomDataManager.get().isRoomOwner()) {
            roomSettingModel
                    .updateRoomPureModeForOwner(isPureMode)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onPureModeUpdated);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            roomSettingModel
                    .updateRoomPureMode(currentRoom.getUid(), isPureMode)
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onPureModeByAdminUpdated);
        }
    }

    /**
     * The String payload is ignored. Close and open report through the same two view methods, so
     * the view cannot tell from the callback alone which one finished.
     */
    private void onQueuingMicClosed(String s, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().showQueuingError(throwable.getMessage());
            }
        } else if (getMvpView() != null) {
            getMvpView().onQueuingMicSuccess();
        }
    }

    /**
     * Mirrors the close handler: errors go to showQueuingError, success to onQueuingMicSuccess.
     */
    private void onQueuingMicOpened(String s, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            if (getMvpView() != null) {
                getMvpView().showQueuingError(throwable.getMessage());
            }
        } else if (getMvpView() != null) {
            getMvpView().onQueuingMicSuccess();
        }
    }

    /**
     * Republishes the sent message as a RECEIVE_MSG event on the shared room event stream, so
     * local listeners handle it like an incoming message. Nothing is published while
     * haveSelfChange is set.
     */
    private static void notifyGiftEffectUpdate(ChatRoomMessage message, Throwable throwable) throws Throwable {
        if (!AvRoomDataManager.get().haveSelfChange) {
            ChatRoomEventNotice.getInstance().getChatRoomEventObservable().onNext(new RoomEvent()
                    .setEvent(RoomEvent.RECEIVE_MSG)
                    .setChatRoomMessage(message));
        }

    }

    /**
     * Errors from the user lookup are dropped. The notice carries the room id plus the user's
     * nick, gender and avatar.
     */
    private static void sendLeaveModeNotice(RoomInfo roomInfo, UserInfo userInfo, Throwable throwable) throws Throwable {
        if (userInfo != null) {
            ChatRoomManager.getInstance().sendLeaveModeMessage(roomInfo.getRoomId(), userInfo.getNick(), userInfo.getGender(), userInfo.getAvatar()).subscribe();
        }
    }

    /**
     * BeanObserver splits the result into onSuccess and onErrorMsg. This stream is not bound to
     * the presenter lifecycle, so both branches check mMvpView first.
     */
    public void closeLeaveMode(long uid) {
        roomSettingModel.leaveModeClose(uid).subscribe(new BeanObserver<String>() {
            @Override
            public void onSuccess(String successMsg) {
                if (mMvpView != null) {
                    mMvpView.onLeaveModeClosed();
                }
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                if (mMvpView != null) {
                    mMvpView.showLeaveModeCloseError(errorMsg);
                }
            }
        });
    }

    /**
     * On success the view is told first, then a statistics event is recorded, then resetGiftValue
     * sends the notice and clears gift values.
     */
    public void openLeaveMode(long uid) {
        roomSettingModel.leaveModeOpen(uid).subscribe(new BeanObserver<String>() {
            @Override
            public void onSuccess(String successMsg) {
                if (mMvpView != null) {
                    mMvpView.onLeaveModeOpened();
                }

                StatisticManager.Instance().onEvent(StatisticsProtocol.Event.EVENT_OPEN_LEAVE_MODE, "开启离开模式");

                resetGiftValue();
            }

            @Override
            public void onErrorMsg(String errorMsg) {
                if (mMvpView != null) {
                    mMvpView.showLeaveModeOpenError(errorMsg);
                }
            }
        });
    }

    /**
     * Does nothing without a current room; the request uses the room's uid, and the result reaches
     * onQueuingMicOpened.
     */
    @SuppressLint("CheckResult")
    public void openQueuingMic() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        MicQueueModel.get().openQueuingMicMode(roomInfo.getUid()).subscribe(this::onQueuingMicOpened);
    }

    public void enablePureMode() {
        setPureMode(true);
    }

    /**
     * The uid travels as its decimal string, for example 12345 becomes "12345".
     */
    public void requestRoomInfo(long roomUid) {
        roomSettingModel.requestRoomInfoFromService(roomUid + "", new RequestCallback2<RoomInfo>() {

            @Override
            public void onSuccess(RoomInfo roomInfo) {
                if (getMvpView() != null) {
                    getMvpView().onRoomInfoLoaded(roomInfo);
                }
            }

            // On failure the view gets no callback and shows no error.
            @Override
            public void onFail(int errorno, String errmsg) {

            }
        });
    }

    /**
     * The request result reaches the view only if it is still attached; an error shows its message
     * and a success hands over the tab list.
     */
    @SuppressLint("CheckResult")
    public void requestRoomSettingTabs(int type) {
        roomSettingModel.requestTagAll(type).subscribe(new BiConsumer<List<RoomSettingTabInfo>, Throwable>() {
            @Override
            public void accept(List<RoomSettingTabInfo> tabInfoList, Throwable throwable) throws Exception {
                RoomSettingView view = getMvpView();
                if (view == null) return;
                if (throwable != null) {
                    view.showError(throwable.getMessage());
                } else {
                    view.showTabs(tabInfoList);
                }
            }
        });
    }

    /**
     * roomInfo is dereferenced directly, so callers must pass a non-null room.
     */
    @SuppressLint("CheckResult")
    public void sendGiftEffectUpdate(RoomInfo roomInfo) {
        ChatRoomManager.getInstance().sendUpdateGiftEffectMsg(roomInfo.getRoomId()).subscribe(RoomSettingPresenter::notifyGiftEffectUpdate);
    }

    /**
     * Unlike the other methods, this one reads the room through getCurrentRoom(). Both endpoints
     * also receive the room's current pure-mode flag, so changing the PK switch sends pure mode
     * unchanged. Success and error go to separate handlers per role.
     */
    @SuppressLint("CheckResult")
    public void setPkInviteSwitch(boolean pkInviteSwitch) {
        RoomInfo currentRoom = AvRoomDataManager.get().getCurrentRoom();
        if (currentRoom == null) {
            return;
        }

        if (AvRoomDataManager.get().isRoomOwner()) {
            roomSettingModel
                    .updateRoomPkInviteSwitch(pkInviteSwitch, currentRoom.isPureMode())
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onPkInviteSwitchUpdated, this::onPkInviteSwitchError);
        } else if (AvRoomDataManager.get().isRoomAdmin()) {
            roomSettingModel
                    .updateRoomPkInviteSwitchByAdmin(pkInviteSwitch, currentRoom.isPureMode())
                    .compose(bindUntilEvent(PresenterEvent.DESTROY))
                    .subscribe(this::onPkInviteSwitchByAdminUpdated, this::onPkInviteSwitchByAdminError);
        }
    }

    /**
     * Same flow as openQueuingMic, with the result routed to onQueuingMicClosed.
     */
    @SuppressLint("CheckResult")
    public void closeQueuingMic() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }

        MicQueueModel.get().closeQueuingMicMode(roomInfo.getUid()).subscribe(this::onQueuingMicClosed);
    }

    public void disablePureMode() {
        setPureMode(false);
    }
}
