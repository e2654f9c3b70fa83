/*
 * Shows a chat room's text mute list page by page and can lift a member's text mute. loadData asks
 * for 20 members after a cursor, which is the enter time and robot flag of the last member shown.
 * reloadMuteList clears the cursor and starts again from the first page.
 */
package com.dratavan.erban.room.presenter

import android.annotation.SuppressLint
import app.room.callback.RoomBanTextView
import com.evveza.im.business.chatroom.entity.ChatRoomMember
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import scheduler.SchedulerProvider

class RoomBanTextPresenter : BaseMvpPresenter<RoomBanTextView>() {
    /**
     * Holds the paging cursor; 0 and false mean the first page.
     */
    private var lastEnterTime = 0L
    private var lastIsRobot = false

    @SuppressLint("CheckResult")
    fun loadData() {
        ChatRoomManager.getModel().queryMuteList(lastEnterTime, 20, lastIsRobot)
            .observeOn(SchedulerProvider.mainThread())
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe { chatRoomMemberList, throwable ->
                if (throwable == null) {
                    // The view receives the cursor this page was requested with, so 0 marks a
                    // first page, including after a reload.
                    mvpView.showMuteList(chatRoomMemberList!!, lastEnterTime)

                    // An empty page leaves the cursor unchanged, so the next call asks for the
                    // same position again.
                    if (!chatRoomMemberList.isEmpty()) {
                        val member = chatRoomMemberList[chatRoomMemberList.size - 1]
                        lastEnterTime = member.getEnterTime()
                        lastIsRobot = member.isRobot()
                    }
                } else {
                    throwable.printStackTrace()
                    mvpView.showLoadError(throwable.message)
                }
            }
    }

    fun reloadMuteList() {
        this.lastEnterTime = 0L
        this.lastIsRobot = false
        loadData()
    }

    @SuppressLint("CheckResult")
    fun undoMute(chatRoomMember: ChatRoomMember) {
        // Passing false with a duration of 0 lifts this member's text mute.
        ChatRoomManager.getModel().muteMemberText(chatRoomMember.getUserId(), false, 0L)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe { aBoolean, throwable ->
                if (throwable == null) {
                    mvpView.onUndoMuteSuccess(chatRoomMember)
                } else {
                    mvpView.onUndoMuteFail(throwable.message)
                }
            }
    }
}
