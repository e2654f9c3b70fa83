/*
 * Holds one serializable match record between a user and an anchor, along with gift pricing and
 * cover and success media. The entranceType value alone decides the match stage, which the two
 * checks at the end read. Every field has a default, so a partly filled payload still builds.
 */
package com.dratavan.erban.box.bean

import java.io.Serializable

/**
 * Java serialization only succeeds if the nested AnchorVo and DayOfLoveSuccessVo are serializable
 * too. isInRoom is the only mutable field.
 */
data class MatchInfo(
    val anchorUid: Long = 0,
    val uid: Long = 0,
    val anchorNick: String = "",
    val nick: String = "",
    val avatar: String = "",
    val anchorAvatar: String = "",
    val loveCover: String = "",
    val loverTitle: String = "",
    val matchTime: String = "",
    val coverLink: String = "",
    val copywriting: String = "",
    val avatars: List<String> = ArrayList(),
    val anchorFlag: Boolean = false,
    val genderAvatar: String = "",
    val poolId: Long = 0,
    val giftId: Int = 0,
    val giftName: String = "",
    val giftPrice: Long = 0,
    val giftPriceStr: String = "",
    val newerGiftPrice: Long = 0,
    val newerGiftPriceStr: String = "",
    val discountStr: String = "",
    val giftPic: String = "",
    val entranceType: Int = 0,
    val newFlag: Boolean = false,
    val loveAddress: String = "",
    val successVideo: String = "",
    val handSuccess: String = "",
    val successTitle: String = "",
    val hasLover: Boolean = false,
    val anchorVos: List<AnchorVo> = ArrayList(),
    val dayOfLoveSuccessVo: DayOfLoveSuccessVo? = null,
    var isInRoom: Boolean = false,
) : Serializable {

    /**匹配成功**/
    fun isMatchSuccess(): Boolean {
        // Value 3 means matched; any other value, including the default 0, reads as not matched.
        return entranceType == 3
    }

    /**匹配中**/
    fun isMatching(): Boolean {
        // The two checks never both hold for the same entranceType.
        return entranceType == 2
    }
}
