package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishDetail
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishInfo
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import com.dratavan.xchat_android_core.medal.horn.bean.WishGiftInfo
import com.dratavan.xchat_android_core.medal.horn.bean.WishRequest
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.u_2

import network.ServiceFactory

import tj.f_2
import tj.o_2
import tj.t_2

/**
 * Single shared instance; the Api is built lazily on first call, synchronized by Kotlin's default
 * lazy mode.
 */
object WishModel : BaseModel(), IWishModel {
    private val api: Api by lazy { ServiceFactory.create(Api::class.java) }

    override fun getRoomWishInfo(roomId: Int): u_2<RoomWishResult> {
        return api.getRoomWishDetail(roomId).compose(RxHelper.handleCommon())
    }

    override fun startWish(wishRequest: WishRequest): u_2<RoomWishInfo> {
        // Arguments are positional and must follow the Api's order; several are Int, so swapping
        // giftId and lotteryType would still compile.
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
    override fun getWishGiftInfo(consumeType: Int, roomId: Long): u_2<List<WishGiftInfo>> {
        // consumeType is forwarded unchanged; values other than 1 or 2 are not rejected here.
        return api.getWishGiftInfo(consumeType, roomId).compose(RxHelper.handleCommon())
    }

    override fun getWishInfo(wishId: Int): u_2<RoomWishDetail> {
        return api.getWishDetail(wishId).compose(RxHelper.handleCommon())
    }

    /**
     * One map for the whole process, as WishModel is an object; it has no locking of its own.
     */
    val wishGiftMap = mutableMapOf<Int, List<WishGiftInfo>>()

    interface Api {

        @f_2("/wj/anchorWish/get")
        fun getRoomWishDetail(@t_2("roomId") roomId: Int): u_2<ServiceResult<RoomWishResult>>

        @f_2("/wj/anchorWish/detail")
        fun getWishDetail(@t_2("wishId") wishId: Int): u_2<ServiceResult<RoomWishDetail>>

        // uid and roomId are Long? here, but WishRequest supplies non-null Longs, defaulting to 0.
        @o_2("/wj/anchorWish/save")
        fun startWish(
            @t_2("uid") uid: Long?,
            @t_2("roomId") roomId: Long?,
            @t_2("rewardNum") rewardNum: Int,
            @t_2("giftConsumeType") giftConsumeType: Int,
            @t_2("giftId") giftId: Int,
            @t_2("lotteryType") lotteryType: Int,
            @t_2("lotteryValue") lotteryValue: Int,
            @t_2("rewardName") rewardName: String,
            @t_2("participant") participant: String
        ): u_2<ServiceResult<RoomWishInfo>>

        // consumeType 1 礼物 2 余额
        @f_2("/wj/anchorWish/gifts")
        fun getWishGiftInfo(
            @t_2("consumeType") consumeType: Int,
            @t_2("roomId") roomId: Long
        ): u_2<ServiceResult<List<WishGiftInfo>>>
    }
}
