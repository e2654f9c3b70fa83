/*
 * Carries the sender's and receiver's avatar, gender and uid as strings for one relation type,
 * plus a numeric taskId. No field has a default, so every value must be supplied.
 */
package com.dratavan.xchat_android_core.room.match_room.bean

import java.io.Serializable

data class CouplingMatchPrivateChatCard(
    val receivedAvatar: String,
    val receivedGender: String,
    val receivedUid: String,
    val relationType: String,
    val relationTypeStr: String,
    val sendAvatar: String,
    val sendGender: String,
    val sendUid: String,
    val taskId: Long
) : Serializable
