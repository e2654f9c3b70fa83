/*
 * Carries a match room's round number, that round's length in seconds and the matching users' ids.
 */
package com.dratavan.xchat_android_core.room.match_room.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * isStageThree is true only when round equals exactly 3.
 */
@Keep
data class MatchRoomStage(
        val matchUid: Int,
        val matchedUid: Int,
        val roomUid: Long,
        val round: Int,  // 第几轮
        val roundSeconds: Int   /// 本轮时长
): Serializable {

        /**
         * 是否到了最后一段阶段
         */
        fun isStageThree() = round == 3

}
