/*
 * Data holder for a user queue with counts, a position, filter conditions and a flag; defaults
 * allow no-argument construction.
 */
package com.dratavan.xchat_android_core.room.queuing_mic.bean

import com.dratavan.xchat_android_core.room.bean.ConditionFilterInfo
import com.dratavan.xchat_android_core.user.bean.UserInfo

/**
 * Counts are separate mutable fields, not computed from queue, so they can disagree with its size.
 */
data class RespQueuingMicListInfo(
        var queue: List<UserInfo> = emptyList(),
        var count: Int = 0,
        var manCount: Int = 0,
        var womanCount: Int = 0,
        var myPos: Int = 0,
        val conditionList: List<ConditionFilterInfo> = emptyList(),
        // 是否可以上麦
        val upMic: Boolean = false
)
