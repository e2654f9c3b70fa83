/*
 * Marker event with no fields, so its type alone signals match-room failure.
 */
package com.dratavan.xchat_android_core.room.match_room.event

class MatchRoomFailEvent
