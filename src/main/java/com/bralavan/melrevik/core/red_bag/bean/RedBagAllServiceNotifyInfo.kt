package com.bralavan.melrevik.core.red_bag.bean

import java.io.Serializable

/**
 *     desc   : 房间红包信息
 */
data class RedBagAllServiceNotifyInfo(
        var sendMsg: String = "",
        var roomId: Long = 0,
        var title: String = "",
        var avatar: String = "",
        var sendNick: String = "",
        var hasRedpacket: Boolean = false
) : Serializable
