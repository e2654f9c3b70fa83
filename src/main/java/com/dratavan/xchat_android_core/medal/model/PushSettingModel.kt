/*
 * Forwards actions on a user push, identified by its push id, to two Retrofit endpoints. Each
 * string reply is reduced from its ServiceResult via RxHelper.handleStringData.
 */
package com.dratavan.xchat_android_core.medal.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object PushSettingModel : BaseModel() {

    /**
     * Built on first use, so ServiceFactory only has to be ready before the first request.
     */
    private val api: Api by lazy {
        ServiceFactory.create(Api::class.java)
    }

    interface Api{
        /**
         * The leading slash makes Retrofit resolve these paths from the host root, dropping any
         * path on the base URL.
         */
        @GET("/wj/userPush/chat")
        fun sendChatReport(@Query("pushId") pushId: Long): Single<ServiceResult<String>>

        /**
         * status is passed through unchecked as a query parameter.
         */
        @POST("/wj/userPush/handle")
        fun rejectContact(@Query("pushId") pushId: Long, @Query("status") status: Int): Single<ServiceResult<String>>

    }

    fun sendChatReport(pushId: Long): Single<String> {
        return api.sendChatReport(pushId).compose(RxHelper.handleStringData())
    }

    fun rejectContact(pushId: Long, status: Int): Single<String> {
        return api.rejectContact(pushId, status).compose(RxHelper.handleStringData())
    }

}
