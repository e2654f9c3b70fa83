/*
 * Count formatting for video screens, exported to Java as HomeVideoKt.
 */
@file:JvmName("HomeVideoKt")

package com.dratavan.xchat_android_core.home.bean

import java.text.DecimalFormat

fun Long.formatPoint(): String {
    // Values strictly above 10000 are divided by 10000 and given one decimal plus a literal W. For
    // example, 12345 gives 1.2345, shown as "1.2W". A value of exactly 10000, or a negative one,
    // prints unchanged.
    return if (this > 10000L) {
        DecimalFormat("#.0W").format((this / 10000f).toDouble())
    } else {
        this.toString()
    }
}

const val TAG_POPULAR_RANKING = -100
