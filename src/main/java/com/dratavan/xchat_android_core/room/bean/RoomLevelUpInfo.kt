/*
 * Carries a user's level-up message; levelType, its only mutable field, selects which check below
 * holds.
 */
package com.dratavan.xchat_android_core.room.bean

import java.io.Serializable

/**
 *
 * 用户等级提升的消息
 */
data class RoomLevelUpInfo(
    val uid: String = "",
    val nick: String = "",
    val avatar: String = "",
    val level: Int = 0,
    val msg: String = "",
    var levelType: Int = 0
) : Serializable {

    /**
     * Any levelType other than 2 or 1, including the default 0, makes both checks false.
     */
    val isCharmLevel: Boolean
        get() = this.levelType == CHARM_LEVEL

    val isExpLevel: Boolean
        get() = this.levelType == EXP_LEVEL

    companion object {

        // 魅力值提升等级
        const val CHARM_LEVEL = 2
        // 经验值提升等级
        const val EXP_LEVEL = 1
    }
}
