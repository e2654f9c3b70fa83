package com.dratavan.xchat_android_core.room.relationship.bean

/**
 * 续费提醒
 */
data class DayLoverRenewInfo(
        var uid: String = "",
        var nick: String = "",
        var avatar: String = "",
        var charmSeq: String = "",
        var charmPic: String = "",

        var gifts: MutableList<RenewGift> = ArrayList(),

        /**
         * 是否赠送
         */
        var sendFlag: Boolean = false,

        /**
         * 续费提示
         */
        var tip: String = ""
)
