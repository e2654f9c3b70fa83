/*
 * Relation level-up event between two users; only msg has a default, so the other three fields
 * must be passed in.
 */
package com.dratavan.xchat_android_core.room.bean

import java.io.Serializable

data class RoomRelationLevelUpInfo(
    val msg: String = "",
    val relationLevel: Int,
    val relationUser: RelationUser,
    val user: User
) : Serializable
