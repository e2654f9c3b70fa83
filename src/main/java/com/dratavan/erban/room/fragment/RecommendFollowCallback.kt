/*
 * Receives the follow-check result for a room follow-owner chat message. It stores the result on
 * the attachment and redraws that message. For a true result it also refreshes the room info
 * views, unless the room is a home party. If the manager holds no current room, it does nothing at
 * all.
 */
package com.dratavan.erban.room.fragment

import com.evveza.im.business.chatroom.entity.ChatRoomMessage
import com.dratavan.xchat_android_core.im.custom.attachment.RoomFollowOwnerAttachment
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.room.bean.RoomInfo

class RecommendFollowCallback(
    private val attachment: RoomFollowOwnerAttachment,
    private val fragment: BaseRoomFragment<*, *>,
    private val message: ChatRoomMessage,
    private val roomInfo: RoomInfo
) : Function1<Boolean, Unit> {
    override fun invoke(checkState: Boolean) {
        if (AvRoomDataManager.get().currentRoom == null) return
        attachment.isFollow = checkState
        fragment.getMessageView()?.refreshMessage(message)
        if (checkState) {
            // currentRoom is read a second time here; the guard at the top has already checked it
            // for null.
            if (AvRoomDataManager.get().currentRoom.type != RoomInfo.ROOM_TYPE_HOME_PARTY) {
                fragment.updateRoomInfoViews()
            }
        }
    }
}
