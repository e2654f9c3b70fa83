/*
 * Field-less marker class; receivers can only react to its type.
 */
package com.dratavan.xchat_android_core.room.team_battle.event

class TeamBattleDelayEvent //延时
