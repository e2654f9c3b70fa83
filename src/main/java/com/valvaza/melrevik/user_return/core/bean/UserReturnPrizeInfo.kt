/*
 * Holds a returning-user prize response: a gift list plus record id, status code, title, online
 * count and room id. Every field has a default, so an instance can be built with no arguments.
 * Instances, including nested gifts, are Serializable.
 */
package com.valvaza.melrevik.user_return.core.bean

import java.io.Serializable

/**
 * The predicates below read only recordId and status; a default instance has recordId 0 and status
 * -1, so all of them return false.
 */
data class UserReturnPrizeInfo(
    val giftVos: List<GiftVo> = mutableListOf(),
    val recordId: Int = 0,
    var status: Int = -1, //-1表示默认，0待领取, 1已领取未充值, 2已领取已充值
    val title: String = "",
    val onlineNum: Int = 0,
    val roomId: Long = 0
) : Serializable {

    /**
     * charged() counts only firstCharge == 1 as charged; any other value, such as 0 or 2, reads as
     * not charged.
     */
    data class GiftVo(
        val firstCharge: Int,
        val giftName: String,
        val giftPic: String,
        val receiveStatus: Boolean,
    ) : Serializable {
        /**
         * 是否已充值
         */
        fun charged() = firstCharge == 1
    }

    /**
     * 是否是召回弹窗
     */
    fun isUserReturn() = recordId > 0

    /**
     *待领取
     */
    fun notReceived() = status == 0

    /**
     *已领取未充值
     */
    fun receivedNotCharge() = status == 1

    /**
     *已领取已充值
     */
    fun receivedAndCharged() = status == 2
}
