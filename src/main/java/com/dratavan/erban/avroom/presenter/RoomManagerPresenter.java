/*
 * Grants or revokes room manager rights and loads the manager list through
 * ChatRoomManager.getModel(), with each chain tied to the presenter's DESTROY event. A successful
 * mark passes the returned nick plus the room and target ids to the view; a failure passes a code
 * and a message. Loading the list stores it in AvRoomDataManager and then, on the main thread,
 * shows it or shows an error.
 */
package com.dratavan.erban.avroom.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.model.RoomBaseModel;

import java.util.List;

import app.room.contribution.RoomManagerView;

import scheduler.SchedulerProvider;

public class RoomManagerPresenter extends BaseMvpPresenter<RoomManagerView> {

    private final RoomBaseModel roomBaseModel = new RoomBaseModel();

    @SuppressLint("CheckResult")
    public void markManager(long roomUid, String targetUid, boolean isAdd) {
        ChatRoomManager
                .getModel()
                .markManagerList(roomUid, targetUid, isAdd)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((nick, throwable) -> onManagerMarked(roomUid, targetUid, nick, throwable));

    }

    /**
     * roomUid is converted to a string so both ids reach onMarkManagerSuccess in the same form.
     */
    private void onManagerMarked(long roomUid, String targetUid, String nick, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onMarkManagerSuccess(nick, String.valueOf(roomUid), targetUid);
        } else {
            if (throwable instanceof FailReasonException) {
                FailReasonException failReasonException = (FailReasonException) throwable;
                int reason = failReasonException.getCode();
                String resultMsg = failReasonException.getMessage();
                getMvpView().onMarkManagerFail(reason,resultMsg);
            } else {
                // Errors without a FailReasonException code report -1 and keep the throwable's own
                // message, unlike the black list, which sends 0 and an empty message.
                getMvpView().onMarkManagerFail(-1,throwable.getMessage());
            }
        }
    }


    @SuppressLint("CheckResult")
    public void queryManagerList(int pageNo) {
        ChatRoomManager
                .getModel()
                .queryManagerList(pageNo)
                .observeOn(SchedulerProvider.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        new Consumer<List<ChatRoomMember>>() {
                            @Override
                            public void accept(List<ChatRoomMember> roomMembers) throws Exception {
                                // The manager map in AvRoomDataManager is updated before the view
                                // check, so it stays current even when no view is attached.
                                AvRoomDataManager.get().setRoomManagerMap(roomMembers);
                                if (getMvpView() != null) {
                                    getMvpView().showManagerList(roomMembers);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The error itself is dropped, and the view only shows its failure
                                // state.
                                if (getMvpView() != null) {
                                    getMvpView().showManagerListError();
                                }
                            }
                        });
    }


}
