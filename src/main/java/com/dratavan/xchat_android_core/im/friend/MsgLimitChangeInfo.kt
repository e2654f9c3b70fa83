/*
 * Pairs a receiving uid with whether it was chatted with; both fields are mutable.
 */
package com.dratavan.xchat_android_core.im.friend

data class MsgLimitChangeInfo(
    // 接受消息的uid
    var receiveUid: Long = 0L,
    // 和那个对象是否聊过天
    var check: Boolean = false
)
