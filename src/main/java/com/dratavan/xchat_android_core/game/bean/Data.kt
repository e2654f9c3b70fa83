/*
 * Serializable pair of an integer type and a UserInfo.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

data class Data(
        val type: Int,
        val userInfo: UserInfo
) : Serializable
