package com.dratavan.xchat_android_core.room.bean

/**
 * 房间的贡献榜信息
 */
data class RoomContributeInfo(
    val erbanNo: Long = 0L,
    val uid: Long = 0L,
    val fireNum: Int = 0,
    val gender: Long = 0L,
    val time: String = "",
    val nick: String = "",
    val avatar: String = ""
)
