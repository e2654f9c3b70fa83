/*
 * Holds one top gift giver's profile fields and gift value.
 */
package com.bralavan.melrevik.core.moments.bean

data class MomentTopGift(
    var avatar: String = "",
    var gender: Int = 0,
    val giftValue: Int = 0,
    var nick: String = "",
    var uid: Long = 0
)
