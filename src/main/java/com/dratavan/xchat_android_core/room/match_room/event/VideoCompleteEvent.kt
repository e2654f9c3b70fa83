/*
 * Marker event with no fields, so its type alone carries the signal.
 */
package com.dratavan.xchat_android_core.room.match_room.event

class VideoCompleteEvent
