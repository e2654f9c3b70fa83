/*
 * Immutable holder for a single local URI kept as a string.
 */
package com.dratavan.xchat_android_core.music.bean

data class LocalUriInfo(
    val localUri: String
)
