package com.dratavan.xchat_android_core.room.relationship.bean

/**
 * 续费提醒主播剧透
 */
data class DayLoverRenewAnchorInfo(
        var uid: Long = 0L,

        var nick: String = "",
        var avatar: String = "",

        var matchUid: Long = 0L,

        var matchAvatar: String = "",

        /**
         * 是否赠送
         */
        var sendFlag: Boolean = false,

        /**
         * 主播剧透提醒
         */
        var tip: String = ""
)
