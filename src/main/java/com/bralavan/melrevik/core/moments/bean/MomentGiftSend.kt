/*
 * Records a gift sent to a moment: gift id, name and count, plus a user's nick, avatar and uid.
 */
package com.bralavan.melrevik.core.moments.bean

data class MomentGiftSend(
        var avatar: String = "",
        //送此礼物的动态
        var dynamicId: Int = 0,
        var giftId: Int = 0,
        var giftName: String = "",
        var giftNum: Int = 0,
        var nick: String = "",
        var uid: Long = 0
)
