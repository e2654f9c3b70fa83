package com.dratavan.xchat_android_core.game.bean

/**
 * 功能描述：接受加速匹配后得到返回信息
 */
data class GameFastMatchReceiveResult(val roomId: Long = 0)
