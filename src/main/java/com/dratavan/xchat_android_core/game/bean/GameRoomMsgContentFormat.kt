/*
 * Serializable holder pairing message text with its font size, colour and boldness.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

data class GameRoomMsgContentFormat(var content: String = "", var fontSize: String = "", var fontColor: String = "", var fontBold: Boolean = false) : Serializable
