/*
 * Pairs a current count with a limit, and its toString uses a fixed label.
 */
package com.dratavan.xchat_android_core.gift.bean

data class SignProgressCount(
    val current: Int,
    val limit: Int
) {
    override fun toString(): String = "X1(current=$current, limit=$limit)"
}
