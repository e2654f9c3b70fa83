/*
 * Singleton that posts noble barrages and noble notices through one form-encoded POST endpoint.
 * Each request sends the current user's uid, read from AuthModel at call time, together with a
 * type code and the message. The Api proxy is built eagerly when the object is first loaded, and
 * init passes the object to ModelHelper.initModel.
 */
package com.dratavan.xchat_android_core.room.model

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

object NobleModel : IModel {
    /**
     * These are the values for the type form field, and the two public send methods differ only in
     * which one they pass.
     */
    private const val TYPE_SEND_BARRAGE = 1//发送弹幕
    private const val TYPE_SEND_NOTICE = 2//发送贵族通知

    private val api: Api = ServiceFactory.create(Api::class.java)

    override fun init() {
        ModelHelper.initModel(this)
    }

    fun sendBarrage(msg: String): Single<String> {
        return api.sendNotice(AuthModel.get().currentUid, TYPE_SEND_BARRAGE, msg)
                .compose(RxHelper.handleStringData())
    }

    fun sendNotice(msg: String): Single<String> {
        return api.sendNotice(AuthModel.get().currentUid, TYPE_SEND_NOTICE, msg)
                .compose(RxHelper.handleStringData())
    }


    private interface Api {
        @POST("new/noble/send/notice")
        @FormUrlEncoded
        fun sendNotice(
                @Field("uid") uid: Long,
                @Field("type") type: Int,
                @Field("msg") msg: String
        ): Single<ServiceResult<String>>
    }
}
