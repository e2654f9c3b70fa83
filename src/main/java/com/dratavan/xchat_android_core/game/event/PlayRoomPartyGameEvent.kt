/*
 * Mutable holder of a started-game flag and three strings, which start as false and empty. Each
 * setter returns this, so one chained expression can build and fill the object.
 */
package com.dratavan.xchat_android_core.game.event

class PlayRoomPartyGameEvent {

    /** 聊天室内是否有开始的游戏*/
    private var isHaveGameStarting = false

    /**
     * gameId and roomGameId are separate values, and each stays empty unless its own setter is
     * called.
     */
    private var gameId = ""

    private var roomGameId = ""

    private var gameName = ""

    fun getGameId(): String = gameId

    fun getGameName(): String = gameName

    fun getRoomGameId(): String = roomGameId

    fun isHaveGameStarting(): Boolean = isHaveGameStarting

    fun setGameId(gameId: String): PlayRoomPartyGameEvent {
        this.gameId = gameId
        return this
    }

    /**
     * A null name is ignored and the previous value is kept, which is empty by default, so
     * getGameName never returns null.
     */
    fun setGameName(gameName: String?): PlayRoomPartyGameEvent {
        if (null != gameName) this.gameName = gameName
        return this
    }

    fun setHaveGameStarting(haveGameStarting: Boolean): PlayRoomPartyGameEvent {
        isHaveGameStarting = haveGameStarting
        return this
    }

    fun setRoomGameId(roomGameId: String): PlayRoomPartyGameEvent {
        this.roomGameId = roomGameId
        return this
    }
}
