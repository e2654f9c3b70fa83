/*
 * Queries and claims returning-user prizes over HTTP and keeps the latest prize info in a shared
 * singleton field. initApi must run before any request, because api is a lateinit Retrofit proxy.
 * Both prize queries store their result in prizeInfo on success. receivePrize takes its recordId
 * from that field, so a query should succeed first. After a successful claim it refetches the
 * click prize list to refresh the stored info.
 */
package com.valvaza.melrevik.user_return.core.model

import com.valvaza.melrevik.user_return.core.bean.UserReturnPrizeInfo
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object UserReturnModel : BaseModel() {

    /**
     * Calling any request method before initApi throws UninitializedPropertyAccessException, as
     * with any unset lateinit property.
     */
    private lateinit var api: Api
    /**
     * Written only in the doOnSuccess steps of loadPrizeList and popup; other code can read it but
     * not set it.
     */
    var prizeInfo: UserReturnPrizeInfo? = null
        private set

    @JvmStatic
    fun initApi() {
        api = ServiceFactory.create(Api::class.java)
    }

    private interface Api {
        @GET("old/login/click")
        fun queryClickPrize(@Query("uid") uid: String): Single<ServiceResult<UserReturnPrizeInfo>>

        @GET("old/login/popup")
        fun queryPopupPrize(@Query("uid") uid: String): Single<ServiceResult<UserReturnPrizeInfo>>

        @FormUrlEncoded
        @POST("old/login/receive")
        fun receivePrize(
            @Field("uid") uid: String,
            @Field("recordId") recordId: Int
        ): Single<ServiceResult<String>>

        @GET("random/room")
        fun loadRandomRoom(@Query("skipType") skipType: Int): Single<ServiceResult<String>>
    }

    /**
     * Passed as a factory to RxHelper.handleCommon. It builds an all-default instance with
     * recordId 0, so isUserReturn() on it returns false.
     */
    private fun emptyPrizeInfo() = UserReturnPrizeInfo()
    private fun defaultPrizeInfo() = UserReturnPrizeInfo()
    /**
     * 点击 请求礼物列表
     */
    fun loadPrizeList(): Single<UserReturnPrizeInfo> {
        // The current uid is sent in its string form; popup sends it the same way.
        return api.queryClickPrize(AuthModel.get().currentUid.toString())
            .compose(RxHelper.handleCommon(::emptyPrizeInfo))
            .doOnSuccess { prizeInfo = it }
    }

    /**
     * 弹窗 礼物
     */
    fun popup(): Single<UserReturnPrizeInfo> {
        return api.queryPopupPrize(AuthModel.get().currentUid.toString())
            .compose(RxHelper.handleCommon(::defaultPrizeInfo))
            .doOnSuccess { prizeInfo = it }
    }

    /**
     * 请求随机房间
     * @param skipType 跳转类型
     */
    fun loadRandomRoom(skipType: Int): Single<String> {
        return api.loadRandomRoom(skipType)
            .compose(RxHelper.handleStringData())
    }

    /**
     * 领取 礼物
     */
    fun receivePrize(): Single<String> {
        // If no query has stored prizeInfo yet, recordId 0 is sent. After a successful claim,
        // loadPrizeList is subscribed with empty handlers, so its result and errors are ignored;
        // its only effect is to update prizeInfo.
        return api.receivePrize(
            AuthModel.get().currentUid.toString(),
            prizeInfo?.recordId ?: 0
        )
            .compose(RxHelper.handleStringData())
            .doOnSuccess { loadPrizeList().subscribe({ }, { }) }
    }
}
