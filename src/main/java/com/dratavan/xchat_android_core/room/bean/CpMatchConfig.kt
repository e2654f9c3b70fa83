/*
 * Holds a match on/off status and a begin and end time kept as text, with helpers that turn that
 * text into millis or display text.
 */
package com.dratavan.xchat_android_core.room.bean

import com.dratavan.xchat_android_library.utils.TimeUtils

data class CpMatchConfig(
        var matchStatus: Int = 0,
        var matchTimeBegin: String = "",
        var matchTimeEnd: String = ""
) {
    /**
     * Only status 1 counts as accepting; 0 and any other value do not.
     */
    val isAcceptMatch: Boolean
        get() = matchStatus == 1

    /**
     * Blank begin text gives 0L without calling the parser.
     */
    fun beginTime(): Long {
        return takeIf { !matchTimeBegin.isBlank() }?.let { TimeUtils.parseHourMinuteToMillis(it.matchTimeBegin) } ?: 0L
    }

    /**
     * Blank text falls back to "00:00", so this never returns empty text.
     */
    fun beginTimeText(): String {
        return takeIf { !matchTimeBegin.isBlank() }?.matchTimeBegin ?: "00:00"
    }

    /**
     * Same blank rule as beginTime, applied to the end text.
     */
    fun endTime(): Long {
        return takeIf { !matchTimeEnd.isBlank() }?.let { TimeUtils.parseHourMinuteToMillis(it.matchTimeEnd) } ?: 0L
    }

    fun endTimeText(): String {
        return takeIf { !matchTimeEnd.isBlank() }?.matchTimeEnd ?: "00:00"
    }

}
