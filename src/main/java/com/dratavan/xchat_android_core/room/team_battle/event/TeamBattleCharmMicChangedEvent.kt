/*
 * Carries old and new top-charm uids; each defaults to 0 when omitted.
 */
package com.dratavan.xchat_android_core.room.team_battle.event

class TeamBattleCharmMicChangedEvent //组队PK - 魅力最高者位置发生变化
    (var oldCharmUid: Long = 0, var newCharmUid: Long = 0)
