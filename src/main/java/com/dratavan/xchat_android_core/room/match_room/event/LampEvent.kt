/*
 * Event with two forms: one constructor sets position and upMic, and the other sets lamp, leaving
 * the unset fields at 0 or null.
 */
package com.dratavan.xchat_android_core.room.match_room.event

import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomMicLampUser

class LampEvent {
    var position = 0
    var upMic: Boolean? = null
    var lamp: MatchRoomMicLampUser? = null

    constructor(position: Int, upMic: Boolean) {
        this.position = position
        this.upMic = upMic
    }

    constructor(lamp: MatchRoomMicLampUser) {
        this.lamp = lamp
    }
}
