/*
 * Field-less marker class, told apart from other events only by type.
 */
package com.dratavan.xchat_android_core.room.team_battle.event

class TeamBattleOngoingEvent //进行中
