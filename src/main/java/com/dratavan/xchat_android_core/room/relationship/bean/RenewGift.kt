package com.dratavan.xchat_android_core.room.relationship.bean

/**
 * 续费礼物
 */
data class RenewGift (
        var giftId: Int = 0,
        var giftName: String = "",
        var giftUrl: String = "",
        var giftPrice: Int = 0,
        var loverDay: Int = 0,
        var discountPrice: Float = 0F
)
