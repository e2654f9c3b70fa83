package com.dratavan.xchat_android_core.say_hello.bean

/**
 * 检查是否能跟用户聊天
 */
data class CheckChatInfo(
    val hasChat: Boolean = false,
    val tip: String = ""
)
