/*
 * Holds match-acceleration settings: begin and end strings are converted to milliseconds by
 * TimeUtils on each call, and matching is accepted only when matchStatus equals 1.
 */
package com.dratavan.xchat_android_core.game.bean

import com.dratavan.xchat_android_library.utils.TimeUtils

/**
 * 功能描述：游戏配置，例如加速匹配信息
 */
data class GameConfig(val matchStatus: Int = 0,
                      val matchTimeBegin: String = "",
                      val matchTimeEnd: String = "") {

    fun beginTime(): Long {
        return TimeUtils.parseHourMinuteToMillis(matchTimeBegin)
    }


    fun endTime(): Long {
        return TimeUtils.parseHourMinuteToMillis(matchTimeEnd)
    }

    /**
     * 是否能够匹配
     */
    fun isAcceptMatch(): Boolean {
        return matchStatus == 1
    }
}
