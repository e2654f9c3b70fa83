/*
 * Full login-code reply, where a zero ret_code marks success and otherwise ret_msg carries the
 * failure text.
 */
package com.dratavan.xchat_android_core.sud_game.bean

data class SudGetCodeResponse(
    val data: SudGetCodeData,
    val ret_code: Int,
    val ret_msg: String,
    val sdk_error_code: String
)
