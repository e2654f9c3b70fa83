/*
 * Holds the serializable state of one match-room session: round stage, timing, relation, gift and
 * waive flags, mic lamps and call state. The stage checks compare round against the four stage
 * constants. The overloads that take a round argument let a caller test a value other than the
 * stored one.
 */
package com.dratavan.xchat_android_core.room.match_room.bean

import java.io.Serializable

data class MatchRoomData(
    var matchUid: Int = 0,
    var matchedUid: Int = 0,
    var roomUid: Long = 0,
    var round: Int = 0,
    var roundSeconds: Int = 0,
    var relationType: Int = 0,
    var relationTypeStr: String = "",
    var hasSendGift: Boolean = false,
    var micLampList: MutableList<MatchRoomMicLampUser> = arrayListOf(),
    var micSeq: Int = 0,
    var callState: Int = 0,
    var hasWaive: Boolean = false
) : Serializable {
    companion object {
        const val STAGE_READY = 0
        const val STAGE_FREE_TALK = 1
        const val STAGE_PICK = 2
        const val STAGE_OPEN = 3
    }


    fun isStageReady(): Boolean {
        return round == STAGE_READY
    }


    fun isStageOne(): Boolean {
        return isStageOne(round)
    }

    fun isStageOne(round: Int): Boolean {
        return round == STAGE_FREE_TALK
    }

    fun isStageTwo(): Boolean {
        return isStageTwo(round)
    }

    fun isStageTwo(round: Int): Boolean {
        return round == STAGE_PICK
    }

    fun isStageThree(): Boolean {
        return isStageThree(round)
    }

    fun isStageThree(round: Int): Boolean {
        return round == STAGE_OPEN
    }

    fun getMicLampPositionList(): List<Int> {
        val list = arrayListOf<Int>()
        // Copies lamp positions in micLampList order; an empty lamp list yields an empty list.
        micLampList.forEach { list.add(it.position) }
        return list
    }

    /**
     * True only when callState is 0; any other value blocks calling.
     */
    fun canCallAnchor() = callState == 0

}
