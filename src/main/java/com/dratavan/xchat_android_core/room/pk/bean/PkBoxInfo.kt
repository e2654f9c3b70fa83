/*
 * Carries a PK treasure box's owner, room and timing data. It answers state questions by comparing
 * its two deadlines with the time from CurrentTimeUtils. boxType starts at 0, so neither type
 * check is true until one of the two setters runs.
 */
package com.dratavan.xchat_android_core.room.pk.bean

import com.dratavan.xchat_android_core.utils.CurrentTimeUtils
import java.io.Serializable

data class PkBoxInfo(
        var nick: String = "",
        var uid: Long = 0,
        var avatar: String = "",
        var roomId: Long = 0,
        var recordId: Long = 0,
        var boxId: Long = 0,
        var countDownTime: Long = 0,
        var openCountdownTime: Long = 0,
        var title: String = ""
) : Serializable {
    companion object {
        const val TYPE_PK = 1  //普通pk
        const val TYPE_TEAM_BATTLE = 2   //团队战
    }

    var boxType: Int = 0  //1:pk 2:teamBattle

    /**
     * Example: openCountdownTime 5000 and a current time of 4000 give 1000 > 0, so the result is
     * true; once the clock reaches 5000 it becomes false.
     */
    fun canOpen(): Boolean = openCountdownTime - CurrentTimeUtils.getCurrentTime() > 0

    fun hasBox(): Boolean = boxId > 0

    fun isCounting(): Boolean = countDownTime - CurrentTimeUtils.getCurrentTime() > 0

    fun isRoomPk(): Boolean = TYPE_PK == boxType

    fun setRoomPkType() {
        boxType = TYPE_PK
    }

    fun setTeamBattle() {
        boxType = TYPE_TEAM_BATTLE
    }

    fun isTeamBattle(): Boolean = TYPE_TEAM_BATTLE == boxType
}
