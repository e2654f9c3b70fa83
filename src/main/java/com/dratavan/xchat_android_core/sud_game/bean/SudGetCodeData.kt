/*
 * Payload of a login-code reply: the code string and its expiry value.
 */
package com.dratavan.xchat_android_core.sud_game.bean

data class SudGetCodeData(val code: String, val expire_date: Long)
