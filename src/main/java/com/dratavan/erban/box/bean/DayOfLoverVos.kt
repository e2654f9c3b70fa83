/*
 * Serializable record of one matched male and female pair, with avatar, nickname and uid for each
 * plus a firstDesc text.
 */
package com.dratavan.erban.box.bean

import java.io.Serializable

/**
 * Uids default to 0 and strings to empty, and only firstDesc can be reassigned after construction.
 */
data class DayOfLoverVos(
        /**
         * 男头像
         */
        val maleAvatar: String = "",
        /**
         * 昵称
         */
        val maleNick: String = "",
        /**
         * 男用户id
         */
        val maleUid: Long = 0,
        /**
         * 女朋友头像
         */
        val femaleAvatar: String = "",
        /**
         * 女朋友昵称
         */
        val femaleNick: String = "",
        /**
         * 女朋友id
         */
        val femaleUid: Long = 0,
        var firstDesc: String = ""
) : Serializable
