package com.dratavan.xchat_android_core.room.relationship.bean

/**
 * 礼物banner 数据
 */
data class RelationGiftBannerInfo(

        val discount: Float,

        val desc: String,

        val price: Int
)
