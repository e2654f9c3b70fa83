package com.bralavan.melrevik.core.red_bag.bean

import java.io.Serializable

/**
 * 红包队列
 */
data class RedBagQueueInfo(var nick: String = "",
                           var amount:Long = 0,
                           var uid: Long = 0,
                           ) : Serializable
