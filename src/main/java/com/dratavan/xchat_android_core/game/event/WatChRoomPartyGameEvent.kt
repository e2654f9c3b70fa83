/*
 * Mutable holder of a game's id, name, picture URL and game URL, each an empty string until set.
 * Every setter returns this, so the object can be built and filled in one chain.
 */
package com.dratavan.xchat_android_core.game.event

class WatChRoomPartyGameEvent {
    private var gameUrl: String = ""
    private var gamePicture: String = ""
    private var gameName: String = ""
    private var gameId: String = ""

    fun getGameId(): String = gameId

    fun getGameName(): String = gameName

    fun getGamePicture(): String = gamePicture

    fun getGameUrl(): String = gameUrl

    fun setGameId(gameId: String): WatChRoomPartyGameEvent {
        this.gameId = gameId
        return this
    }

    fun setGameName(name: String): WatChRoomPartyGameEvent {
        gameName = name
        return this
    }

    fun setGamePicture(pictureUrl: String): WatChRoomPartyGameEvent {
        gamePicture = pictureUrl
        return this
    }

    fun setGameUrl(url: String): WatChRoomPartyGameEvent {
        gameUrl = url
        return this
    }
}
