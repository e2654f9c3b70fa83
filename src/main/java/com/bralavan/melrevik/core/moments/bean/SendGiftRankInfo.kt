/*
 * Holds a gift-sender ranking for one author: the entries in list, the author's uid, nick and
 * avatar, a display message and a total.
 */
package com.bralavan.melrevik.core.moments.bean

data class SendGiftRankInfo(
    var list: MutableList<GiftRecordItemInfo> = arrayListOf(),
    var authorUid: Long = 0,
    var showMsg: String = String(),
    var authorNick: String = String(),
    var authorAvatar: String = String(),
    var total: Int = 0
)
