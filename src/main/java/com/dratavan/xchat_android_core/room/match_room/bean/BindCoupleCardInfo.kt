/*
 * Holds one user's uid, nick and avatar with two separate gift lists, each defaulting to a new
 * empty mutable list, so a no-argument instance is valid. Because the class is Serializable, the
 * nested Gift must be Serializable too for the lists to serialize.
 */
package com.dratavan.xchat_android_core.room.match_room.bean

import java.io.Serializable

data class BindCoupleCardInfo(
    val uid: Long = 0,
    val nick: String = "",
    val avatar: String = "",
    val gifts: MutableList<Gift> = mutableListOf(),
    val confidantGifts: MutableList<Gift> = mutableListOf()
) : Serializable {

    class Gift(
        giftId: Long,
        giftName: String,
        giftUrl: String,
        giftPrice: Int,
        discountPrice: Int,
        loverDay: Int,
        relationType: Int = 0
    ) : Serializable {

        //礼物id
        val giftId: Long = giftId

        //礼物名称
        val giftName: String = giftName

        //url
        val giftUrl: String = giftUrl

        //礼物金额
        val giftPrice: Int = giftPrice

        //折扣后金额
        val discountPrice: Int = discountPrice

        //热恋天数
        val loverDay: Int = loverDay

        /**
         * This is the only mutable field of Gift: it defaults to 0 when the constructor omits it
         * and can be reassigned afterwards.
         */
        var relationType: Int = relationType
    }
}
