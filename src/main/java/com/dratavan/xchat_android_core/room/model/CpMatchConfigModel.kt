/*
 * Singleton that reads and writes the CP matching configuration over HTTP through a Retrofit
 * interface. init builds the Api proxy, and loadConfig and saveConfig both route through it,
 * wrapping responses with RxHelper transformers. Because api is lateinit, init must run before
 * either call, or the access throws UninitializedPropertyAccessException.
 */
package com.dratavan.xchat_android_core.room.model

import com.google.gson.JsonElement
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.bean.CpMatchConfig
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

//CP 匹配
object CpMatchConfigModel : IModel {
    private lateinit var api: Api

    override fun init() {
        api = ServiceFactory.create(Api::class.java)
    }

    /**
     * 获取 CP 匹配配置信息
     */
    fun loadConfig(): Single<CpMatchConfig> {
        // Composes the GET with handleCommon and passes a lambda that creates a default
        // CpMatchConfig.
        return api.loadConfig().compose(RxHelper.handleCommon { CpMatchConfig() })
    }

    /**
     * 保存 CP 匹配配置：
     * 开启、关闭匹配
     * 设置匹配时间区间
     */
    fun saveConfig(uid: Long, matchStatus: Int, matchTimeBegin: String, matchTimeEnd: String): Single<String> {
        // Each argument goes out as the form field named in Api.saveConfig, and handleIgnoreData
        // turns the JsonElement response into a Single<String>.
        return api.saveConfig(uid, matchStatus, matchTimeBegin, matchTimeEnd).compose(RxHelper.handleIgnoreData())
    }

    interface Api {
        @GET("room/lover/matching/config/get")
        fun loadConfig(): Single<ServiceResult<CpMatchConfig>>

        @POST("room/lover/matching/config/setting")
        @FormUrlEncoded
        fun saveConfig(
            @Field("uid") uid: Long,
            @Field("matchStatus") matchStatus: Int,
            @Field("matchTimeBegin") matchTimeBegin: String,
            @Field("matchTimeEnd") matchTimeEnd: String
        ): Single<ServiceResult<JsonElement>>
    }
}
