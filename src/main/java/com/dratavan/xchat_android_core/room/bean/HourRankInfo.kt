/*
 * Holds a mutable rank list with a ttl and tips; meRank stays null unless given.
 */
package com.dratavan.xchat_android_core.room.bean

data class HourRankInfo constructor(
        val ttl: Long = 0,
        val tips: String = "",
        val ranks: MutableList<RoomRankInfo> = ArrayList(),
        val meRank: RoomRankInfo? = null
)
