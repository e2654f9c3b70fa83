/*
 * Serializable bean carrying one gift's id, name, price, image URL, consume type and balance, all
 * with defaults.
 */
package com.dratavan.xchat_android_core.room.match_room.bean

import java.io.Serializable

data class MatchRoomGift(
    var giftId: Int = 0,
    var giftName: String = "",
    var goldPrice: Int = 0,
    var giftUrl: String = "",
    var consumeType: Int = 0,
    var balance: Int = 0
) : Serializable
