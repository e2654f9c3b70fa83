/*
 * Describes a game invitation message: a Data payload holding the invite type and user details,
 * plus the text and two integer codes. createForSender builds the sender's version with the normal
 * type.
 */
package com.dratavan.xchat_android_core.game.bean

import java.io.Serializable

/**
 * 邀请打游戏，信息
 */
data class GameInviteInfo(val data: Data, val first: Int, val message: String, val second: Int) : Serializable {

    companion object {

        // 邀请类型定义
        const val TYPE_NORMAL = 1    // 普通类型

        const val TYPE_ACCEPT = 2    // 点击接受

        const val TYPE_REJECT = 3    // 点击拒绝

        const val TYPE_CANCEL = 4    // 点击取消

        /**
         * 创建发送方的邀请信息
         */
        fun createForSender(message: String, gameIcon: String, gameId: String, gameName: String,
                            receiveUid: Long, sendNick: String, sendUid: Long): GameInviteInfo {
            val userInfo = UserInfo(gameIcon, gameId, gameName, receiveUid, sendNick, sendUid, true)
            val data = Data(TYPE_NORMAL, userInfo)
            // Every sender invitation gets the same codes, 33 for first and 3310 for second.
            return GameInviteInfo(data, 33, message, 3310)
        }
    }
}
