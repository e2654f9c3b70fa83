/*
 * Immutable user record whose fields all default to empty strings or zero.
 */
package com.dratavan.xchat_android_core.room.bean

data class RelationUser(
    val avatar: String = "",
    val headwear: String = "",
    val nick: String = "",
    val uid: Int = 0
)
