/*
 * Event object carrying a message string, which is empty when the constructor gets no argument.
 */
package com.dratavan.xchat_android_core.room.match_room.event

class CallStateEvent @JvmOverloads constructor(
        val msg: String = "")
