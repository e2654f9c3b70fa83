/*
 * Request body carrying the user id sent when asking for a game login code.
 */
package com.dratavan.xchat_android_core.sud_game.bean

data class SudGetCodeBody(val user_id: Long)
