/*
 * Mutable data holder for one room wish record; every field has a default, so it can be built with
 * no arguments.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

/**
 * Generated equals and hashCode use all seventeen var properties, so changing one alters the hash
 * of an instance already stored in a set.
 */
data class RoomWishInfo(
    var id: Int = 0,
    var uid: Long = 0,
    var roomId: Long = 0,
    var rewardName: String = "",
    var rewardNum: Int = 0,
    var giftConsumeType: Int = 0,
    var giftId: Int = 0,
    var participant: Int = 0,
    var wishType: Int = 0,
    var lotteryType: Int = 0,
    var lotteryValue: Int = 0,
    var lotteryStatus: Int = 0,
    var expireTime: Long = 0,
    var createTime: String = "",
    var updateTime: String = "",
    var sendedCount: Int = 0,
    var timestamp: Long = 0
)
