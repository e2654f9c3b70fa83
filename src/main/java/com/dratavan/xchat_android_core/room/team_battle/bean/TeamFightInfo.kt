/*
 * Pairs a punishment list with a title, both empty by default.
 */
package com.dratavan.xchat_android_core.room.team_battle.bean

data class TeamFightInfo(val punishmentList: List<TeamBattlePunishmentInfo> = arrayListOf(),
                         val title: String = "")
