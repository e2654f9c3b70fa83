/*
 * Maps an earlier String result to the single that sends the chat room invite-to-mic message for
 * micInfo at the given position.
 */
package com.dratavan.erban.room.presenter

import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager
import com.dratavan.xchat_android_core.user.bean.BaseInfo

import io.reactivex.rxjava3.core.SingleSource

internal class InviteMicroPhoneSendFunction(
    private val micInfo: BaseInfo,
    private val position: Int
) : (String?) -> SingleSource<out ChatRoomMessage> {
    /**
     * The incoming result is ignored; only the stored micInfo and position decide what is sent.
     */
    override fun invoke(result: String?): SingleSource<out ChatRoomMessage> {
        return ChatRoomManager.getInstance().sendInviteMicroMsg(micInfo, position)
    }
}
