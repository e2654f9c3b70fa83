/*
 * Makes the wish network calls the same way HornModel does. Each method forwards to a lazily built
 * Retrofit Api, then composes RxHelper.handleCommon() to unwrap ServiceResult into the payload.
 * startWish flattens a WishRequest into nine query parameters. The interface methods
 * getRoomWishInfo and getWishInfo map onto the Api calls getRoomWishDetail and getWishDetail. The
 * object also holds wishGiftMap, which is shared by every user of WishModel.
 */
package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishDetail
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishInfo
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import com.dratavan.xchat_android_core.medal.horn.bean.WishGiftInfo
import com.dratavan.xchat_android_core.medal.horn.bean.WishRequest
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object WishModel : BaseModel(), IWishModel {
    /**
     * Created on first access, then reused for every request made through this object.
     */
    private val api: Api by lazy { ServiceFactory.create(Api::class.java) }

    override fun getRoomWishInfo(roomId: Int): Single<RoomWishResult> {
        return api.getRoomWishDetail(roomId).compose(RxHelper.handleCommon())
    }

    override fun startWish(wishRequest: WishRequest): Single<RoomWishInfo> {
        // The arguments match the Api parameters by position, so reordering either list would send
        // values under the wrong query names. The Api accepts nullable uid and roomId, but
        // non-null Longs are passed here, so both parameters are always sent.
        return api.startWish(
            wishRequest.uid,
            wishRequest.roomId,
            wishRequest.rewardNum,
            wishRequest.giftConsumeType,
            wishRequest.giftId,
            wishRequest.lotteryType,
            wishRequest.lotteryValue,
            wishRequest.rewardName,
            wishRequest.participant
        ).compose(RxHelper.handleCommon())
    }

    // consumeType 1 礼物 2 余额
    override fun getWishGiftInfo(consumeType: Int, roomId: Long): Single<List<WishGiftInfo>> {
        // consumeType is forwarded unchanged as its query value, alongside roomId.
        return api.getWishGiftInfo(consumeType, roomId).compose(RxHelper.handleCommon())
    }

    override fun getWishInfo(wishId: Int): Single<RoomWishDetail> {
        // Looks a wish up by its own id, while getRoomWishInfo looks one up by room.
        return api.getWishDetail(wishId).compose(RxHelper.handleCommon())
    }

    /**
     * mutableMapOf creates a LinkedHashMap, so its entries keep insertion order; each Int key
     * holds a list of gifts.
     */
    val wishGiftMap = mutableMapOf<Int, List<WishGiftInfo>>()

    interface Api {

        @GET("/wj/anchorWish/get")
        fun getRoomWishDetail(@Query("roomId") roomId: Int): Single<ServiceResult<RoomWishResult>>

        @GET("/wj/anchorWish/detail")
        fun getWishDetail(@Query("wishId") wishId: Int): Single<ServiceResult<RoomWishDetail>>

        // Saving is a POST, but every field is sent in the query string. Retrofit URL-encodes
        // rewardName and participant, and an empty string is still sent as an empty value rather
        // than left out.
        @POST("/wj/anchorWish/save")
        fun startWish(
            @Query("uid") uid: Long?,
            @Query("roomId") roomId: Long?,
            @Query("rewardNum") rewardNum: Int,
            @Query("giftConsumeType") giftConsumeType: Int,
            @Query("giftId") giftId: Int,
            @Query("lotteryType") lotteryType: Int,
            @Query("lotteryValue") lotteryValue: Int,
            @Query("rewardName") rewardName: String,
            @Query("participant") participant: String
        ): Single<ServiceResult<RoomWishInfo>>

        // consumeType 1 礼物 2 余额
        @GET("/wj/anchorWish/gifts")
        fun getWishGiftInfo(
            @Query("consumeType") consumeType: Int,
            @Query("roomId") roomId: Long
        ): Single<ServiceResult<List<WishGiftInfo>>>
    }
}
