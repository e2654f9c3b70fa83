package com.dratavan.xchat_android_core.room.bean

/**
 *
 * 房间发消息权限等信息
 */
data class RoomMsgPermitInfo(
    val newUser: Boolean = false,
    val rate: Double = 0.0
)
