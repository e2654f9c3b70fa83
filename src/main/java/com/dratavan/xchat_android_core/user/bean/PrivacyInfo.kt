/*
 * Holds a user's uid and five protection switches; the uid defaults to 0 and every switch defaults
 * to off.
 */
package com.dratavan.xchat_android_core.user.bean

data class PrivacyInfo(
    val uid: Long = 0L,
    val oneKeyProtection: Boolean = false,
    val chatProtection: Boolean = false,
    val commentProtection: Boolean = false,
    val atProtection: Boolean = false,
    val visitProtection: Boolean = false
)
