package com.dratavan.xchat_android_core.room.team_battle.event

/**
 * Carries no fields; it only signals that charm values changed.
 */
class TeamBattleCharmEvent //组队PK - 魅力值变化
