/*
 * Immutable filter settings with defaults; only timbreConditions can be reassigned, starting as an
 * empty list.
 */
package com.dratavan.xchat_android_core.room.bean

data class ConditionFilterInfo(
        val relationType: Int = 0,
        val gender: Int = 0,
        val luckyGenderName: String = "",
        val roomGenderName: String = "",
        var timbreConditions: List<TimbreInfo> = emptyList()
)
