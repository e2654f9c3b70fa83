package com.bralavan.melrevik.core.moments.bean

/**
 * 动态礼物记录项
 */
data class GiftRecordItemInfo(
        var uid: Long = 0,
        var nick: String = "",
        var avatar: String = "",
        var gender: Int = 0,
        var giftValue: Long = 0,
        var emptyView: Boolean = false
)
