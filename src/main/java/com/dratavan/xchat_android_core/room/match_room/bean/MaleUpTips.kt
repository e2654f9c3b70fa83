/*
 * Pairs a relation type number and its text with a uid. Every field has a default, so MaleUpTips()
 * is valid.
 */
package com.dratavan.xchat_android_core.room.match_room.bean

import java.io.Serializable

data class MaleUpTips(
    val relationType: Int = 0,
    val relationTypeStr: String = "",
    val uid: Int = 0
) : Serializable
