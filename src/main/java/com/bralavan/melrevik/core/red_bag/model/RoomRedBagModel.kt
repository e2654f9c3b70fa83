/*
 * Wraps the red-packet HTTP endpoints as RxJava Singles. The uid comes from AuthModel and the
 * roomId from AvRoomDataManager, read only where a request needs them. Each call goes through a
 * lazily created Retrofit interface, and the result is composed through RxHelper, mostly with a
 * default factory. Sending routes by packet type: 1 and 2 go to dedicated methods, and any other
 * value is posted unchanged.
 */
package com.bralavan.melrevik.core.red_bag.model

import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo
import com.bralavan.melrevik.core.red_bag.bean.RedBagDetailInfo
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.manager.AvRoomDataManager
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 房间红包
 */
object RoomRedBagModel: BaseModel() {

    /**
     * Built by ServiceFactory on first access and then shared by every method here.
     */
    private val api: RedBagApi by lazy { ServiceFactory.create(RedBagApi::class.java) }

    /**
     * 发送红包(1.普通红包 2.全服红包)
     */
    fun sendRedBag(type: Int, amount: Long) = when (type) {
        // Types 1 and 2 delegate so each gets its own default factory. Any other value, e.g. 3, is
        // posted as packetType=3 with the custom default; nothing rejects unknown types.
        1 -> sendNormalRedBag(amount)
        2 -> sendFixedRedBag(amount)
        else ->
            api.sendRedBag(AuthModel.get().currentUid, AvRoomDataManager.get().roomId, type, amount)
                .compose(RxHelper.handleCommon(::defaultSendInfoCustom))
    }

    /**
     * 发送普通红包
     *
     * @param amount 金额
     */
    fun sendNormalRedBag(amount: Long): Single<SendRedBagInfo> {
        // uid and roomId are read when this method is called, not when the Single is subscribed,
        // so the room must already be set.
        return api.sendRedBag(AuthModel.get().currentUid, AvRoomDataManager.get().roomId, 1, amount)
            .compose(RxHelper.handleCommon(::defaultSendInfoNormal))
    }

    /**
     * 发送全服红包
     *
     * @param amount 金额
     */
    fun sendFixedRedBag(amount: Long): Single<SendRedBagInfo> {
        return api.sendRedBag(AuthModel.get().currentUid, AvRoomDataManager.get().roomId, 2, amount)
            .compose(RxHelper.handleCommon(::defaultSendInfoFixed))
    }

    /**
     * 获取一个红包
     */
    fun gainRedBag(): Single<SendRedBagInfo> {
        // Only the roomId is sent, with no uid.
        return api.gainRedBag(AvRoomDataManager.get().roomId)
            .compose(RxHelper.handleCommon(::defaultGainInfo))
    }

    /**
     * 获得当前红包数
     */
    fun gainRedBagNum(): Single<Int> {
        // If a default is needed, defaultCountValue yields 0.
        return api.gainRedBagNum(AvRoomDataManager.get().roomId)
            .compose(RxHelper.handleCommon(::defaultCountValue))
    }

    /**
     * 获取首页全服红包消息
     */
    fun getHomeRedPacketMsg(): Single<RedBagAllServiceNotifyInfo> {
        // Unlike the other calls, handleCommon gets no default factory here.
        return api.getHomeRedPacketMsg().compose(RxHelper.handleCommon())
    }

    /**
     * 打开红包
     *
     * @param redBagId 红包ID
     */
    fun openRedBag(redBagId: Long): Single<String> {
        // Uses handleNullData rather than handleCommon; uid, roomId and the packet id are all
        // posted.
        return api.openRedBag(AuthModel.get().currentUid, AvRoomDataManager.get().roomId, redBagId)
            .compose(RxHelper.handleNullData())
    }

    /**
     * 获取红包详情列表
     *
     * @param redBagId 红包ID
     */
    fun getRedBagDetails(redBagId: Long): Single<List<RedBagDetailInfo>> {
        // Only the packet id is sent; no room or user is read.
        return api.getRedBagDetail(redBagId)
            .compose(RxHelper.handleCommon(::newRedBagDetailList))
    }


    /**
     * Each default factory builds a fresh object per call (a SendRedBagInfo with zero ids and
     * empty strings, an empty list, or 0), so no mutable default is shared between Singles.
     */
    private fun defaultGainInfo() = SendRedBagInfo()

    private fun newRedBagDetailList() = ArrayList<RedBagDetailInfo>()

    private fun defaultCountValue() = 0

    private fun defaultSendInfoFixed() = SendRedBagInfo()

    private fun defaultSendInfoNormal() = SendRedBagInfo()

    private fun defaultSendInfoCustom() = SendRedBagInfo()

    private interface RedBagApi {

        @FormUrlEncoded
        @POST("redPacket/send")
        fun sendRedBag(
            @Field("uid") uid: Long,
            @Field("roomId") roomId: Long,
            @Field("packetType") type: Int, // 1.普通红包 2.全服红包
            @Field("amount") amount: Long,
        ): Single<ServiceResult<SendRedBagInfo>>

        @GET("redPacket/gain")
        fun gainRedBag(@Query("roomId") roomId: Long): Single<ServiceResult<SendRedBagInfo>>

        @GET("redPacket/redPacketNum")
        fun gainRedBagNum(@Query("roomId") roomId: Long): Single<ServiceResult<Int>>

        @GET("redPacket/homeRedpacketMsg")
        fun getHomeRedPacketMsg(): Single<ServiceResult<RedBagAllServiceNotifyInfo>>

        // The form key is lowercase redpacketId, while the detail query below uses redPacketId.
        // These strings are sent as written, so keep each spelling.
        @FormUrlEncoded
        @POST("redPacket/open")
        fun openRedBag(
            @Field("uid") uid: Long,
            @Field("roomId") roomId: Long,
            @Field("redpacketId") redPacketId: Long,
        ): Single<ServiceResult<String>>

        /**
         * 获取红包详情
         */
        @GET("redPacket/record/detail")
        fun getRedBagDetail(@Query("redPacketId") redPacketId: Long): Single<ServiceResult<List<RedBagDetailInfo>>>
    }
}
