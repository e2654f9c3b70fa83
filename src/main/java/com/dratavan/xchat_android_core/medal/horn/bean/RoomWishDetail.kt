/*
 * Holds one room wish record as a plain mutable value object with no logic of its own.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

/**
 * Every property defaults to zero, empty or false, so it can be built with no arguments; equals,
 * hashCode and copy use all 21 properties.
 */
data class RoomWishDetail(
    var id: Int = 0,
    var uid: Long = 0L,
    var roomId: Long = 0L,
    var rewardName: String = "",
    var rewardNum: Int = 0,
    var giftConsumeType: Int = 0,
    var giftId: Int = 0,
    var participant: Int = 0,
    var wishType: Int = 0,
    var lotteryType: Int = 0,
    var lotteryValue: Int = 0,
    var lotteryStatus: String = "",
    var expireTime: Long = 0L,
    var createTime: String = "",
    var updateTime: String = "",
    var sendedCount: Int = 0,
    var timestamp: Long = 0L,
    var giftName: String = "",
    var giftPrice: Long = 0L,
    var sendFlag: Boolean = false,
    var fansFlag: Boolean = false
)
