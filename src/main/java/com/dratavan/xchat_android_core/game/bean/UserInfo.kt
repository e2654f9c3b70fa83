/*
 * Serializable, immutable data holder that pairs a game's id, name and icon with sender and
 * receiver ids, a sender nick and a validity flag.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

data class UserInfo(
        val gameIcon: String,
        val gameId: String,
        val gameName: String,
        val receiveUid: Long,
        val sendNick: String,
        val sendUid: Long,
        val valid: Boolean) : Serializable
