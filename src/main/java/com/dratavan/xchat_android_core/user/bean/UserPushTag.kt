/*
 * Pairs a push tag id with its name, defaulting to 0 and an empty name.
 */
package com.dratavan.xchat_android_core.user.bean

data class UserPushTag(
    val tagId: Int = 0,
    val tagName: String = ""
)
