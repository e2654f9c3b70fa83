/*
 * Declares the wish operations that WishModel implements: reading a room's wish, listing wish
 * gifts, reading one wish's detail, and starting a wish from a WishRequest.
 */
package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishDetail
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishInfo
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import com.dratavan.xchat_android_core.medal.horn.bean.WishGiftInfo
import com.dratavan.xchat_android_core.medal.horn.bean.WishRequest

import io.reactivex.rxjava3.core.Single

interface IWishModel {

    /**
     * roomId is an Int here but a Long in getWishGiftInfo, so a caller holding a Long id must
     * convert it first.
     */
    fun getRoomWishInfo(roomId: Int): Single<RoomWishResult>

    // consumeType 1 礼物 2 余额
    fun getWishGiftInfo(consumeType: Int, roomId: Long): Single<List<WishGiftInfo>>

    fun getWishInfo(wishId: Int): Single<RoomWishDetail>

    fun startWish(wishRequest: WishRequest): Single<RoomWishInfo>

}
