package com.dratavan.xchat_android_core.room.team_battle.event

//最终结束
class TeamBattleEndEvent
