package com.bralavan.melrevik.core.moments.bean

/**
 * 时刻回复对象
 */

class ReplyInfo(
    val uid: Long = 0,
    val toUid: Long = 0,
    val nick: String = String(),
    val avatar: String = String(),
    val toNick: String = String(),
    val content: String = String()
)
