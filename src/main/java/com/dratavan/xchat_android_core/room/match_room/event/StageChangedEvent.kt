/*
 * Event object carrying the MatchRoomStage reported by a stage change.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomStage

class StageChangedEvent(val stage: MatchRoomStage)
