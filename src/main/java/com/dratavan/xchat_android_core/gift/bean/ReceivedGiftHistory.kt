/*
 * Gift record in which the sender's nick and avatar may be null. The last three fields have
 * defaults, and JvmOverloads gives Java callers shorter constructors.
 */
package com.dratavan.xchat_android_core.gift.bean

data class ReceivedGiftHistory @JvmOverloads constructor(
        val nick: String?,
        val avatar: String?,
        val uid: Long,
        val targetNick: String,
        val giftName: String,
        val giftImg: String,
        val giftCount: Int,
        val giftValue: Int,
        val luckyBag: Boolean = false,
        val luckyBagName: String = "",
        val giftType: Int = 0) {
    /**
     * Declared outside the primary constructor, so equals, hashCode and copy ignore it, and a copy
     * gets a fresh timestamp.
     */
    val time: Long = System.currentTimeMillis()
}
