package com.bralavan.melrevik.core.moments.bean

/**
 * 告白墙Bean
 */
data class ConfessionBean(
        val dynamicId: Int,
        val uid: Long = 0,  // 发表告白的uid
        val nick: String = "",
        val avatar: String = "",
        val loverUid: Long,  // 被表白的对象的uid
        val loverNick: String,
        val loverAvatar: String,
        val content: String = "",  // 告白语
        val giftId: Int,
        val giftName: String,
        val giftUrl: String,
        val publishTimeStr: String  // 时间
)
