/*
 * Logs the outcome of inviting user micUid onto a mic; it takes the sent message or an error, and
 * both branches log at error level.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.evveza.im.business.chatroom.entity.ChatRoomMessage

internal class InviteMicroPhoneResultHandler(private val micUid: Long) : (ChatRoomMessage?, Throwable?) -> Unit {
    override fun invoke(message: ChatRoomMessage?, error: Throwable?) {
        if (error != null) {
            AbsNimLog.e("LiveRoomPresenter", "邀请用户" + micUid + "上麦失败!!!")
        } else {
            AbsNimLog.e("LiveRoomPresenter", "邀请用户" + micUid + "上麦成功!!!")
        }
    }
}
