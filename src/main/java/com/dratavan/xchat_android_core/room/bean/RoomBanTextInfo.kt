/*
 * Mutable Serializable record pairing a handling user and a target user with a mute description
 * and end time; every field defaults to zero or empty.
 */
package com.dratavan.xchat_android_core.room.bean

import java.io.Serializable

data class RoomBanTextInfo(
        var handleUid: Long = 0,
        var handleNick: String = "",
        var targetUid: Long = 0,
        var targetNick: String = "",
        var muteDesc: String = "",
        var muteEndTime: Long = 0
) : Serializable
