/*
 * Holds a room message as a formatted title, a formatted time and a mutable list of content lines.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

class GameRoomMsgContent(
        var title: GameRoomMsgContentFormat = GameRoomMsgContentFormat(),
        var time: GameRoomMsgContentFormat = GameRoomMsgContentFormat(),
        var contents: MutableList<GameRoomMsgContentFormat> = mutableListOf()
) : Serializable
