/*
 * Holds one room wish record as a data class whose fields are all mutable vars with zero,
 * empty-string or empty-list defaults, so an instance can be built with no arguments and filled in
 * afterwards.
 */
package com.dratavan.xchat_android_core.medal.horn.bean

import java.io.Serializable

/**
 * resultVoList is nullable despite its empty-list default, so readers must handle null; Java
 * serialization of this object only succeeds if each Result in the list is itself serializable.
 */
data class RoomWishResult (
        var id: Int = 0,
        var uid: Long = 0,
        /**
         * 房间id
         */
        var roomId: Long = 0,
        /**
         * 许愿获得的礼物名
         */
        var rewardName: String = "",
        /**
         * 礼物数量
         */
        var rewardNum: Int = 0,
        var giftConsumeType: Int = 0,
        /**
         * 礼物id
         */
        var giftId: Int = 0,
        var participant: Int = 0,
        var wishType: Int = 0,
        var lotteryType: Int = 0,
        var lotteryValue: Int = 0,
        var lotteryStatus: Int = 0,
        /**
         * 过期时间
         */
        var expireTime: Long = 0,
        /**
         * 创建时间
         */
        var createTime: String = "",
        /**
         * 更新时间
         */
        var updateTime: String = "",
        /**
         * 当前许愿已发送条数
         */
        var sendedCount: Int = 0,
        var timestamp: Long = 0,
        /**
         * 房主uid
         */
        var anchorUid: Long = 0,

        var result: String = "",

        var type: Int = 0,

        var resultVoList: MutableList<Result>? = mutableListOf()
) : Serializable
