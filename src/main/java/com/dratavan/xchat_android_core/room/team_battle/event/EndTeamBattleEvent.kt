package com.dratavan.xchat_android_core.room.team_battle.event

/**
 * 结束组队PK时通知外部（UI侧）
 */
class EndTeamBattleEvent
