package com.dratavan.xchat_android_core.medal.horn.bean

/**
 * 心愿礼物
 */
data class WishGiftInfo(
    var giftId: Int = 0,
    var giftName: String = "",
    var goldPrice: String = "",
    var giftUrl: String = "",
    var nobleId: String = "",
    var nobleName: String = "",
    var isNobleGift: String = "",
    var seqNo: String = "",
    var giftType: String = "",
    var hasVggPic: String = "",
    var vggUrl: String = "",
    var hasLatest: String = "",
    var hasTimeLimit: String = "",
    var hasEffect: String = "",
    var isWholeServer: String = "",
    var isSkipRoom: String = "",
    var isSendMsg: String = "",
    var consumeType: Int = 0,
    var roomExclude: String = "",
    var specialPic: String = "",
    var vap: String = "",
    var iosVersion: String = "",
    var androidVersion: String = "",
    var app: String = "",
    var banner: String = "",
    var bannerSkipUrl: String = "",
    var showHour: String = ""
)
