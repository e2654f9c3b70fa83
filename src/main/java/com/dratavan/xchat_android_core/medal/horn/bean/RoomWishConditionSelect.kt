/*
 * Fixed option lists for room wish settings, each entry pairing an integer code with a label, plus
 * helpers that turn a gift code or a ratio into display text.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

import java.text.NumberFormat

object RoomWishConditionSelect {
    val wishJoin = listOf(
            RoomWishType(1, "所有人"),
            RoomWishType(2, "粉丝")
    )

    val wishWay = listOf(
            RoomWishType(2, "萌豆参与"),
            RoomWishType(1, "音符参与")
    )

    val wishOpen = listOf(
            RoomWishType(1, "达到指定时长开奖"),
            RoomWishType(2, "达到指定人数开奖")
    )

    /**
     * Codes are seconds, e.g. 180 for the 3-minute label.
     */
    val TIME_LIST = listOf(
            RoomWishType(180, "3分钟"),
            RoomWishType(600, "10分钟"),
            RoomWishType(1800, "30分钟"),
            RoomWishType(3600, "60分钟")
    )

    val PEOPLE_LIST = listOf(
            RoomWishType(1, "1人"),
            RoomWishType(5, "5人"),
            RoomWishType(10, "10人"),
            RoomWishType(50, "50人"),
            RoomWishType(100, "100人")
    )

    /**
     * Code 1 gives the first label; every other value gives the second.
     */
    fun getGiftTypeStr(type: Int): String {
        return if (type == 1) {
            "音符"
        } else {
            "萌豆"
        }
    }

    /**
     * Divides as floats and scales by 100, so x=1, y=3 gives 33.33, shown as "33"; y=0 raises no
     * exception.
     */
    fun getPercent(x: Int, y: Int): String {
        val numberFormat = NumberFormat.getInstance()
        // 设置精确到小数点后0位
        numberFormat.maximumFractionDigits = 0
        // NumberFormat rounds half-even by default, so 12.5 formats as "12".
        return numberFormat.format(x.toFloat() / y.toFloat() * 100)
    }
}
