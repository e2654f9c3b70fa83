/*
 * Holds one game entry with its configuration, room play state and host details, plus helper
 * checks that answer simple questions about it. The checks read only status, type, roomGameStatus,
 * roomGameId and gameChannel, and compare each against fixed codes. Being Serializable lets the
 * whole entry be passed on as one value.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

/**
 * 游戏信息
 */
data class GameInfo(

        var gameId: String = "0", // 配置表id
        var gameName: String = "",
        var gameChannel: String = "",
        var gameIcon: String = "",
        var type: Int = 0, // 1:单人游戏；2:多人游戏
        var status: Int = 0, // 游戏状态，1：正常显示，0：隐藏状态
        var gameUrl: String = "",
        var joinUrl: String = "",
        var gamePicture: String = "",

        var roomGameStatus: Int = 0, // 0 未游戏 1 已游戏 2 玩游戏中
        var roomGameId: String = "0", // 正在玩的游戏id

        var gender: Int = 0,
        var onlineNum: Int = 0,
        var roomId: Long = 0L,
        var nick: String = "",
        var avatar: String = "",
        var title: String = "",
        var desc: String = "",

        var tagIcon: String = "",
        var uid: Long = 0
) : Serializable {

    companion object

    // 游戏是否可以玩
    fun gameCanPlay(): Boolean {
        return status == 1
    }

    // 是否游戏中
    fun isInGame(): Boolean {
        // Both conditions must hold, so a status of 2 whose roomGameId is still the default "0"
        // does not count as in a game.
        return roomGameStatus == 2 && roomGameId != "0"
    }

    // 单人游戏
    fun isSinglePlayerGame(): Boolean {
        return type == 1
    }

    // 多人游戏
    fun isMultiPlayerGame(): Boolean {
        return type == 2
    }

    fun isSudChannel() = gameChannel == "lorrador"

    fun isQianYinChannel() = gameChannel == "qianyin"
}
