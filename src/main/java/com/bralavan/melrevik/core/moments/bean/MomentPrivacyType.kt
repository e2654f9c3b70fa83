/*
 * Lists the moment privacy levels, each pairing an integer value with a localized label returned
 * by toString.
 */
package com.bralavan.melrevik.core.moments.bean

import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.R

/**
 * Each toString reads the global context with !!, so calling it before that context is set throws
 * NullPointerException.
 */
enum class MomentPrivacyType(val value: Int) {
    PUBLIC(1) {
        override fun toString(): String {
            return AppContextHolder.context!!.getString(R.string.md5_898357157c686401c3b6fe5addf70264)
        }
    },
    CP(2) {
        override fun toString(): String {
            return AppContextHolder.context!!.getString(R.string.md5_1896b04b882ef140569db361a86d6045)
        }
    },
    SELF(3) {
        override fun toString(): String {
            return AppContextHolder.context!!.getString(R.string.private_for_me)
        }
    }
}
