/*
 * Plain data holder for a user queue, two flags, two tip strings and an integer type; every field
 * defaults.
 */
package com.dratavan.xchat_android_core.room.queuing_mic.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo

data class AddQueueInfo(
        var queue: List<UserInfo> = emptyList(),
        val newUser: Boolean = false,
        val goldEnough: Boolean = false,
        val tipsTop: String = "",
        val tipsBottom: String = "",
        val consumeType: Int = 0
)
