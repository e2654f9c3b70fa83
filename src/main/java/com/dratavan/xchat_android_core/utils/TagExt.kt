/*
 * Builds a log tag from the runtime class name: the simple name, or the full name for anonymous
 * classes, capped at 23 characters.
 */
package com.dratavan.xchat_android_core.utils

// 日志TAG
val Any.k_TAG: String
    get() {
        var tag = if (javaClass.isAnonymousClass) javaClass.name
        else javaClass.simpleName
        val tagLength = tag.length
        if (tagLength > 23) {
            // Anonymous names keep their last 23 characters so the trailing $-index stays; named
            // classes keep the first 23.
            tag = if (javaClass.isAnonymousClass) {
                tag.substring(tagLength - 23, tagLength)
            } else {
                tag.substring(0, 23)
            }
        }
        return tag
    }
