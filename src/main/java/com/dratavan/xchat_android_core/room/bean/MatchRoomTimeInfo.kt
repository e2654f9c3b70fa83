/*
 * Holds expiry seconds, a uid and timbre text, defaulting to zero or empty.
 */
package com.dratavan.xchat_android_core.room.bean

data class MatchRoomTimeInfo(
        val expireSeconds: Long = 0,
        val uid: Long = 0,
        val timbre: String = ""
)
