/*
 * Wraps the moment publishing and moment gift HTTP endpoints as RxJava Singles for callers. Each
 * public method calls one method of the lazily created PublishApi and composes it with an RxHelper
 * transformer. Gift list, gift record and share text use handleCommon, and publishing uses
 * handleIgnoreData. Sending a gift uses handleSchAndExce and keeps the ServiceResult wrapper in
 * its result type. Publishing also broadcasts a DynamicPublishEvent on the default EventBus.
 */
package com.bralavan.melrevik.core.moments.publish

import com.google.gson.JsonElement
import com.bralavan.melrevik.core.moments.bean.PublishBody
import com.bralavan.melrevik.core.moments.bean.SendGiftRankInfo
import com.bralavan.melrevik.core.moments.bean.ShareTextInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import org.greenrobot.eventbus.EventBus
import io.reactivex.rxjava3.core.Single
import moment.event.DynamicPublishEvent
import network.ServiceFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object PublishModel : BaseModel() {

    /**
     * Built on first access, so the Retrofit service is not created until a method of this object
     * is called.
     */
    private val api: PublishApi by lazy { ServiceFactory.create(PublishApi::class.java) }

    private fun newEmptyGiftRankInfo(): SendGiftRankInfo = SendGiftRankInfo()

    fun getGiftList(): Single<List<GiftInfo>> {
        return api.fetchGiftList().compose(RxHelper.handleCommon())
    }

    /**
     * The gift record reply goes through handleCommon with a factory that yields a new
     * SendGiftRankInfo on every call.
     */
    fun getGiftRecord(dynamicId: Long, page: Int, pageSize: Int): Single<SendGiftRankInfo> {
        return api.fetchGiftRecord(dynamicId, page, pageSize)
            .compose(RxHelper.handleCommon { newEmptyGiftRankInfo() })
    }

    fun getShareText(type: Int): Single<ShareTextInfo> {
        return api.fetchShareText(type).compose(RxHelper.handleCommon())
    }

    fun publish(body: PublishBody): Single<String> {
        return api.publishMoment(body)
            .compose(RxHelper.handleIgnoreData())
            .doOnSuccess {
                // doOnSuccess runs only on the success path, so an error from the request or from
                // handleIgnoreData emits no DynamicPublishEvent.
                EventBus.getDefault().post(DynamicPublishEvent())
            }
    }

    fun sendGift(targetUids: String, giftId: Int, giftNum: Int, dynamicId: Long): Single<ServiceResult<GiftMultiReceiverInfo>> {
        // The sender is the signed-in uid. sendType is fixed at 8, isWholeMic at false and
        // giftSource at 4, and the moment id travels in the content field.
        return api.sendGiftRequest(
            AuthModel.get().currentUid,
            targetUids,
            giftId,
            giftNum,
            8,
            false,
            dynamicId,
            4
        ).compose(RxHelper.handleSchAndExce())
    }

    private interface PublishApi {
        @GET("dynamic/gift/list")
        fun fetchGiftList(): Single<ServiceResult<List<GiftInfo>>>

        @GET("dynamic/gift/record")
        fun fetchGiftRecord(
            @Query("dynamicId") dynamicId: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int
        ): Single<ServiceResult<SendGiftRankInfo>>

        @FormUrlEncoded
        @POST("gift/v2/send")
        fun sendGiftRequest(
            @Field("uid") uid: Long,
            @Field("targetUids") targetUids: String,
            @Field("giftId") giftId: Int,
            @Field("giftNum") giftNum: Int,
            @Field("sendType") sendType: Int,
            @Field("isWholeMic") isWholeMic: Boolean,
            @Field("content") content: Long,
            @Field("giftSource") giftSource: Int
        ): Single<ServiceResult<GiftMultiReceiverInfo>>

        @GET("dynamic/square/getShareText")
        fun fetchShareText(@Query("type") type: Int): Single<ServiceResult<ShareTextInfo>>

        @POST("dynamic/square/publish/v2")
        fun publishMoment(@Body body: PublishBody): Single<ServiceResult<JsonElement>>
    }
}
