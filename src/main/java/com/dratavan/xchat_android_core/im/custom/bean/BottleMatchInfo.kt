/*
 * Serializable match result pairing the user who took a bottle with the user who threw it, plus
 * the bottle text and two counts.
 */
package com.dratavan.xchat_android_core.im.custom.bean

import com.dratavan.xchat_android_core.user.bean.UserInfo
import java.io.Serializable

/**
 * bottleText is the only nullable field here and in User; every other value must be supplied at
 * construction.
 */
data class BottleMatchInfo(
        val takeUser: User,
        val throwUser: User,
        val bottleText: String?,
        val takeCount: Int,
        val throwCount: Int
) : Serializable {
    data class User(
            val uid: Long,
            val nick: String,
            val gender: Int,
            val avatar: String,
            val birth: Long,
            val privatePhoto: List<String>,
            val tacit: Int
    ) : Serializable {
        /**
         * Only the male gender counts as male; any other value returns false.
         */
        fun isMale() = gender == UserInfo.GENDER_MALE
    }
}
