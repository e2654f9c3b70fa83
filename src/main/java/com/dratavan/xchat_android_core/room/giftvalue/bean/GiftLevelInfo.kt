/*
 * Immutable gift-level record in which every field has a default, so it can be built with no
 * arguments; both lists default to empty.
 */
package com.dratavan.xchat_android_core.room.giftvalue.bean

import com.dratavan.xchat_android_core.gift.bean.GiftInfo

data class GiftLevelInfo(
        val giftId: Int = 0,
        val giftName: String = "",
        val specialPic: List<String> = ArrayList(),
        val sendedLevel: Int = 0,
        val levelSendedNum: Int = 0,
        val nextLevelNum: Int = 0,
        val maxLevel: Int = 0,
        val levelGiftPages: List<GiftInfo> = ArrayList()
)
