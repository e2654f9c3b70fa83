/*
 * Value holder pairing a rate with tips and limit text; every field defaults, so it can be built
 * without arguments.
 */
package com.dratavan.xchat_android_core.withdraw.bean

data class RateVoInfo(val rate: Double = 0.toDouble(), val tips: String = "", val limitStr: String = "") {

    override fun toString(): String {
        return "RateVoInfo(rate=$rate, tips=$tips, limitStr=$limitStr)"
    }
}
