/*
 * Holds three SignProgressCount values, whose property names are the backtick-quoted digits 1, 10
 * and 5.
 */
package com.dratavan.xchat_android_core.gift.bean

data class BestSignProgressInfo(
    val `1`: SignProgressCount,
    val `10`: SignProgressCount,
    val `5`: SignProgressCount
)
