/*
 * Success callback for a room-type message. For type 6 it adds the message to ChatRoomManager's
 * list at once; for every type it then runs onSuccess if one was given.
 */
package com.dratavan.erban.room.presenter

import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager

internal class RoomTypeMessageConsumer(
    private val type: Int,
    private val onSuccess: (() -> Unit)?
) : (ChatRoomMessage) -> Unit {

    override fun invoke(chatRoomMessage: ChatRoomMessage) {
        if (type == 6) {
            ChatRoomManager.getInstance().addMessagesImmediately(chatRoomMessage)
        }
        onSuccess?.invoke()
    }
}
