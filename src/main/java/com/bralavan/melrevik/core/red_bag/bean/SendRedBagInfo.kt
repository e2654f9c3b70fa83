/*
 * Serializable red packet record returned by the send and gain calls; packetType 2 marks an
 * all-server packet.
 */
package com.bralavan.melrevik.core.red_bag.bean

import java.io.Serializable

data class SendRedBagInfo(
    var redpacketId: Long = 0,
    var delayTimeBegin: Long = 0,
    var delayTimeEnd: Long = 0,
    var redpacketNum: Int = 0,
    var packetType: Int = 0,
    var avatar: String = "",
    var sendNick: String = "",
) : Serializable {

    fun isAllServiceRedBag() = packetType == 2


}
