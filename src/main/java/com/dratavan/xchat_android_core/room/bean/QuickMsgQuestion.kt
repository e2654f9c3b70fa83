/*
 * Immutable holder of a string list, a separate count and text, each defaulted.
 */
package com.dratavan.xchat_android_core.room.bean

import java.util.ArrayList

data class QuickMsgQuestion(
    val questionList: List<String> = ArrayList(),
    val questionSize: Int = 0,
    val swiftCopy: String = ""
)
