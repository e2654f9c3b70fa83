package com.dratavan.xchat_android_core.room.model

import com.google.gson.JsonElement
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.room.bean.CpMatchConfig
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.u_2

import network.ServiceFactory

import tj.c_2
import tj.e_2
import tj.f_2
import tj.o_2

//CP 匹配
object CpMatchConfigModel : IModel {
    /**
     * lateinit: any call before init() throws UninitializedPropertyAccessException.
     */
    private lateinit var api: Api

    override fun init() {
        api = ServiceFactory.create(Api::class.java)
    }

    /**
     * 获取 CP 匹配配置信息
     */
    fun loadConfig(): u_2<CpMatchConfig> {
        return api.loadConfig().compose(RxHelper.handleCommon { CpMatchConfig() })
    }

    /**
     * 保存 CP 匹配配置：
     * 开启、关闭匹配
     * 设置匹配时间区间
     */
    fun saveConfig(uid: Long, matchStatus: Int, matchTimeBegin: String, matchTimeEnd: String): u_2<String> {
        // Time bounds are sent exactly as given; their format is not checked here.
        return api.saveConfig(uid, matchStatus, matchTimeBegin, matchTimeEnd).compose(RxHelper.handleIgnoreData())
    }

    /**
     * ServiceFactory.create in init() builds the implementation behind this interface.
     */
    interface Api {
        @f_2("room/lover/matching/config/get")
        fun loadConfig(): u_2<ServiceResult<CpMatchConfig>>

        @o_2("room/lover/matching/config/setting")
        @e_2
        fun saveConfig(
            @c_2("uid") uid: Long,
            @c_2("matchStatus") matchStatus: Int,
            @c_2("matchTimeBegin") matchTimeBegin: String,
            @c_2("matchTimeEnd") matchTimeEnd: String
        ): u_2<ServiceResult<JsonElement>>
    }
}
