/*
 * Carries the fields for starting a wish, each defaulted to zero or empty; WishModel.startWish
 * sends every field as its own query parameter.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

data class WishRequest(
    var uid: Long = 0,
    var roomId: Long = 0,
    var rewardNum: Int = 0,// 礼物数量
    var giftConsumeType: Int = 0,// 礼物、余额
    var giftId: Int = 0,
    var lotteryType: Int = 0,// 幸运值
    var lotteryValue: Int = 0,
    var rewardName: String = "",// 许愿礼物
    var participant: String = ""
)
