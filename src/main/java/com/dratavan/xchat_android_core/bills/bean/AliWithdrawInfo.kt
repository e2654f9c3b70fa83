/*
 * Holds one withdrawal record: user id, money, diamond count and two timestamps, with every field
 * defaulting to zero.
 */
package com.dratavan.xchat_android_core.bills.bean

data class AliWithdrawInfo(
        val uid: Long = 0,
        val money: Long = 0,
        val diamondNum: Double = 0.0,
        val createTime: Long = 0,
        val updateTime: Long = 0)
