/*
 * Pairs an integer wish type with a name, defaulting to zero and empty.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

data class RoomWishType(
        var type: Int = 0,
        var name: String = ""
)
