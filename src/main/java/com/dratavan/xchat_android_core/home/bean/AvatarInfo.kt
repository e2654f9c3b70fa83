/*
 * Holds one avatar string, which defaults to empty when absent.
 */
package com.dratavan.xchat_android_core.home.bean

data class AvatarInfo(
    val avatar: String = ""
)
