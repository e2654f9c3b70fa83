/*
 * Formats a chat room message's id, type, sender and session id into one bracketed string.
 */
package com.dratavan.xchat_android_core.room.helper

import com.evveza.im.business.chatroom.entity.ChatRoomMessage

object ChatRoomMessagePrintHelper {

    /**
     * Lets Java call print statically, without going through INSTANCE.
     */
    @JvmStatic
    fun print(msg: ChatRoomMessage): String {
        return "[msgId: ${msg.msgID}, type: ${msg.msgType}, from: ${msg.from}, sessionId: ${msg.sessionId}]"
    }
}
