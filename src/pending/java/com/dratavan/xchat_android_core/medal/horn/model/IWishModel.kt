package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishDetail
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishInfo
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import com.dratavan.xchat_android_core.medal.horn.bean.WishGiftInfo
import com.dratavan.xchat_android_core.medal.horn.bean.WishRequest

import io.reactivex.rxjava3.core.u_2

interface IWishModel {

    /**
     * roomId is an Int here but a Long in getWishGiftInfo and startWish; values above
     * Int.MAX_VALUE fit only those.
     */
    fun getRoomWishInfo(roomId: Int): u_2<RoomWishResult>

    // consumeType 1 礼物 2 余额
    fun getWishGiftInfo(consumeType: Int, roomId: Long): u_2<List<WishGiftInfo>>

    fun getWishInfo(wishId: Int): u_2<RoomWishDetail>

    fun startWish(wishRequest: WishRequest): u_2<RoomWishInfo>

}
