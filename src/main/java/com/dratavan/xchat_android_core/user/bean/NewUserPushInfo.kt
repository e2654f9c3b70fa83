package com.dratavan.xchat_android_core.user.bean

/**
 * Begin and end times are in seconds. The defaults mean push is off and there are no tags.
 */
data class NewUserPushInfo(
    val receiveStatus: Boolean = false,// true:接收推送 false:关闭推送
    val receiveTimeBegin: Long = 0L,// 接受Push开始时间戳, 秒
    val receiveTimeEnd: Long = 0L,// 接受Push结束时间戳,秒
    val tagIds: MutableList<Int> = mutableListOf(),// Push标签ID的列表
    val tags: MutableList<UserPushTag> = mutableListOf(),// Push标签列表
)
