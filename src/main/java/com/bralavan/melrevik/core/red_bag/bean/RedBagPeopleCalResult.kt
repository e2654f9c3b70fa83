package com.bralavan.melrevik.core.red_bag.bean

import java.io.Serializable

/**
 * 游猎结果人
 */
data class RedBagPeopleCalResult(var calResult: String = "",
                                 var uid: Long = 0L,
                                 var amount: Long = 0L,
) : Serializable
