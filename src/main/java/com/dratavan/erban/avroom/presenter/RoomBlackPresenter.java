/*
 * Adds or removes a chat room member from the black list and pages through that list, both through
 * ChatRoomManager.getModel(). Each chain is tied to the presenter's DESTROY event through
 * bindUntilEvent. A mark reports success with the returned member, or failure with a reason code
 * and message. A list query switches to the main thread before it shows the rows or an error.
 */
package com.dratavan.erban.avroom.presenter;

import android.annotation.SuppressLint;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.dratavan.erban.base.BaseMvpPresenter;
import com.dratavan.erban.base.PresenterEvent;
import com.dratavan.xchat_android_core.exception.FailReasonException;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;

import java.util.List;

import app.room.contribution.RoomBlackView;

import scheduler.SchedulerProvider;

public class RoomBlackPresenter extends BaseMvpPresenter<RoomBlackView> {

    @SuppressLint("CheckResult")
    public void markBlack(long targetUid, String nick, boolean isAdd) {
        // String.valueOf turns a null nick into the text "null" rather than passing null to
        // markBlackList.
        ChatRoomManager
                .getModel()
                .markBlackList(targetUid, String.valueOf(nick), isAdd)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe((member, throwable) -> onBlackMarked(isAdd, member, throwable));
    }

    private void onBlackMarked(boolean isAdd, ChatRoomMember member, Throwable throwable) throws Throwable {
        if (throwable == null) {
            getMvpView().onMarkBlackSuccess(member, isAdd);
        } else {
            // Only FailReasonException carries a code. Any other error reaches the view as code 0
            // with an empty message, and its own message is dropped.
            if (throwable instanceof FailReasonException) {
                FailReasonException failReasonException = (FailReasonException) throwable;
                int reason = failReasonException.getCode();
                String resultMsg = failReasonException.getMessage();
                getMvpView().onMarkBlackFail(reason, resultMsg, isAdd);
            } else {
                getMvpView().onMarkBlackFail(0,"",isAdd);
            }
        }
    }

    @SuppressLint("CheckResult")
    public void queryBlackList(int pageNo) {
        ChatRoomManager.getModel()
                .queryBlackList(pageNo, false)
                .observeOn(SchedulerProvider.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(chatRoomMembers -> onBlackListLoaded(chatRoomMembers),
                        throwable -> onBlackListFailed(throwable));
    }



    /**
     * The throwable is not passed on, so the view only learns that the page failed.
     */
    private void onBlackListFailed(Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showBlackListError();
        }
    }

    private void onBlackListLoaded(List<ChatRoomMember> chatRoomMembers) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showBlackList(chatRoomMembers);
        }
    }
}
