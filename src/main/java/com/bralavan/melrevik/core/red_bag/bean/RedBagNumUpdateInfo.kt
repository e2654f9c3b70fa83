package com.bralavan.melrevik.core.red_bag.bean

import java.io.Serializable

/**
 * 红包数量更新
 */
data class RedBagNumUpdateInfo(var redpacketNum: Long = 0L,
                               var roomId: Long = 0L,
) : Serializable
