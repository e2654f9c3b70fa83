/*
 * Empty marker class with no fields or constructor arguments.
 */
package com.dratavan.xchat_android_core.room.team_battle.event

class TeamBattleStartEvent // 组队pk开始与进行
