/*
 * Holds a battle result built by chaining setters, each returning this same instance, while the
 * getters stay read-only outside.
 */
package com.dratavan.xchat_android_core.room.team_battle.event

class TeamBattleFailedEvent {
    /**
     * Winner code: 1 means blue wins, 2 red; 0 or any other value sets neither flag.
     */
    var winner = 0
        private set
    var link = ""
        private set
    var expiredTime: Long = 0
        private set

    fun setWinner(winner: Int): TeamBattleFailedEvent {
        this.winner = winner
        return this
    }

    fun setLink(link: String): TeamBattleFailedEvent {
        this.link = link
        return this
    }

    fun setTime(time: Long): TeamBattleFailedEvent {
        this.expiredTime = time
        return this
    }

    val isBlueTeamWin: Boolean
        get() = winner == 1
    val isRedTeamWin: Boolean
        get() = winner == 2
}
