/*
 * Immutable Serializable record with no defaults, so every field must be supplied when
 * constructing it.
 */
package com.dratavan.xchat_android_core.room.bean

import java.io.Serializable

data class RoomCardUpgradeInfo(
    val nick: String,
    val cardId: Int,
    val cardGold: Int,
    val tip: String,
    val avatar: String
) : Serializable
