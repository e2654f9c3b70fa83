/*
 * Carries a toast message, set through a chainable setter returning this.
 */
package com.dratavan.xchat_android_core.room.team_battle.event

class TeamBattleToastEvent {
    var toastMsg = ""
        private set

    fun setMsg(msg: String): TeamBattleToastEvent {
        this.toastMsg = msg
        return this
    }
}
