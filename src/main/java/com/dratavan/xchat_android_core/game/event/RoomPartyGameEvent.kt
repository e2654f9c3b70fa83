/*
 * Wraps a GameRoomMsgInfo that starts as a default instance. Chained calls can replace it with
 * objects made by the game-over or game-start factories.
 */
package com.dratavan.xchat_android_core.game.event

import com.dratavan.xchat_android_core.game.bean.GameRoomMsgInfo

class RoomPartyGameEvent(var gameRoomMsgInfo: GameRoomMsgInfo = GameRoomMsgInfo()) {

    /**
     * 设置游戏结束状态
     */
    fun setGameOver(): RoomPartyGameEvent {
        // This only reassigns the property to whatever the factory returns, and the previous
        // object is not modified here.
        gameRoomMsgInfo = GameRoomMsgInfo.createGameOverObject()
        return this
    }

    /**
     * 设置游戏开始状态
     */
    fun setGameStart(): RoomPartyGameEvent {
        gameRoomMsgInfo = GameRoomMsgInfo.createGameStartObject()
        return this
    }

}
