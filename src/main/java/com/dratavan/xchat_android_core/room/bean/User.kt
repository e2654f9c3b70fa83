package com.dratavan.xchat_android_core.room.bean

/**
 * <p> 房间音色户列表实体 <p>
 */
data class User(
        val avatar: String = "",
        val headwear: String = "",
        val nick: String = "",
        val uid: Int = 0
)
