package com.dratavan.xchat_android_core.game.bean

/**
 * 功能描述：发起加速匹配后得到的返回信息
 */
data class GameFastMatchResult(var matchTime: Long = 0,
                               val roomName: String = "")
