/*
 * Describes one in-room game message, with the sender uid, member list, the game, display texts
 * and its lifecycle stage. The stage is the Int gameStatus, which the is-methods compare against
 * the companion constants 1 to 3, while isPlayOneMore reads endGameType instead. The companion
 * factories return default instances with only gameStatus set.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

/**
 * With all defaults, gameStatus is 0, which matches no status constant, so every is-method returns
 * false.
 */
data class GameRoomMsgInfo(
    var uid: Long = 0,
    var memberList: MutableList<Long> = mutableListOf(),
    var checkSelf: Boolean = false, //是否是自己开启的游戏
    var openSkip: Boolean = false,  //是否开启进入游戏的倒计时
    var needDisplay: Boolean = false,
    var gameId: String = "0", //游戏的默认值为0
    var gameName: String = "",
    var gameUrl: String = "",
    var gamePicture: String = "",
    var gameStatus: Int = 0,
    var endGameType: Int = 0,
    var selfMsg: String = "", //通用，自己触发
    var otherMsg: String = "" //通用，他人触发
) : Serializable {

    fun isStart(): Boolean {
        return gameStatus == STATUS_GAME_START
    }

    fun isInGame(): Boolean {
        return gameStatus == STATUS_GAME_IN_PROGRESS
    }

    fun isEnd(): Boolean {
        return gameStatus == STATUS_GAME_END
    }

    /**
     * The value 2 here is an end type, separate from STATUS_GAME_IN_PROGRESS.
     */
    fun isPlayOneMore(): Boolean {
        return endGameType == TYPE_END_GAME_PLAY_ONE_MORE
    }

    companion object {
        /** 开始游戏  */
        const val STATUS_GAME_START = 1

        /** 进行中的游戏  */
        const val STATUS_GAME_IN_PROGRESS = 2

        /** 结束游戏  */
        const val STATUS_GAME_END = 3

        /** 在游戏结束时，再来一盘的对应值  */
        const val TYPE_END_GAME_PLAY_ONE_MORE = 2

        fun createGameStartObject(): GameRoomMsgInfo {
            return GameRoomMsgInfo().apply {
                this.gameStatus = STATUS_GAME_START
            }
        }

        fun createGameOverObject(): GameRoomMsgInfo {
            return GameRoomMsgInfo().apply {
                this.gameStatus = STATUS_GAME_END
            }
        }
    }
}
