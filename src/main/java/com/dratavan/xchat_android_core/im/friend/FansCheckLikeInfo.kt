/*
 * Holds two like flags and chat-count limits; only isLiked is mutable.
 */
package com.dratavan.xchat_android_core.im.friend

/**
 * Every field has a default, so a no-argument instance gets chatLimit 1 and 0 or false elsewhere.
 */
data class FansCheckLikeInfo(
        var isLiked: Boolean = false,
        val isLike: Boolean = false,
        val maxChatNum: Int = 0,// 最大聊天限制条数
        val defaultChatNum: Int = 0,// 默认聊天限制最大条数
        val chatLimit: Int = 1,
        val replyPlusNum: Int = 0,          // 回复消息后增加的颗数
        val sendGiftPlusNum: Int = 0,       // 送礼物增加的颗数
        val sendGiftFlag: Int = 0          // 是否送过礼物
)
