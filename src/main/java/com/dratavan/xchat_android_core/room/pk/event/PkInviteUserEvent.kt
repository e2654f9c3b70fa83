/*
 * Event for a PK invite to a user on the same mic. The room id stays 0 until setRoomId is called.
 */
package com.dratavan.xchat_android_core.room.pk.event

//pk邀请同麦用户
class PkInviteUserEvent {
    private var roomId: Long = 0L
    fun setRoomId(roomId: Long):PkInviteUserEvent {
        this.roomId = roomId
        return this
    }

    fun getRoomId(): Long {
        return roomId
    }

}
