package com.dratavan.xchat_android_core.room.team_battle.event

/**
 * Carries no fields; it signals a best mic seat change or MVP removal.
 */
class TeamBattleMvpEvent //选择表现最好麦位 移除MVP
