package com.dratavan.xchat_android_core.room.pk.bean

/**
 * pk宝箱开奖的奖励数据
 */
data class PkBoxOpenInfo(
        var giftName : String = "",
        var giftIcon : String = "",
        var giftNum : String = ""
)
