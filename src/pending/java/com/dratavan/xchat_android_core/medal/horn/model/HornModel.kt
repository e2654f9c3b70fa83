package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.medal.horn.bean.HornTypeList
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.u_2

import network.ServiceFactory

import tj.f_2
import tj.o_2
import tj.t_2

/**
 * A single shared instance; every method forwards to Api and keeps no local state.
 */
object HornModel : BaseModel(), IHornModel {
    /**
     * Created on first use; Kotlin's default lazy is synchronized, so concurrent first calls still
     * share one Api.
     */
    private val api: Api by lazy { ServiceFactory.create(Api::class.java) }

    override fun sendHorn(
        uid: Long,  //用户id
        speakerType: String,//喇叭类型：1文字2语音
        speakerContent: String, //喇叭内容
        relationType: Int   //关联类型
    ): u_2<String> {
        // handleCommon turns the ServiceResult<String> stream into the bare String the interface
        // returns; the same holds for every call below.
        return api.sendHorn(uid, speakerType, speakerContent, relationType).compose(RxHelper.handleCommon())
    }

    override fun getHornType(): u_2<HornTypeList> {
        return api.getHornType().compose(RxHelper.handleCommon())
    }

    override fun deleteHorn(speakerId: Long): u_2<String> {
        return api.deleteHorn(speakerId).compose(RxHelper.handleCommon())
    }

    override fun getHornListData(
        uid: Long?,
        pageNo: Int,
        pageSize: Int,
        speakerType: Int
    ): u_2<List<HornInfo>> {
        // uid is nullable and passed through unchanged, even when null.
        return api.getHornList(uid, pageNo, pageSize, speakerType).compose(RxHelper.handleCommon())
    }


    interface Api {

        //获取喇叭列表
        @f_2("/wj/speaker/list")
        fun getHornList(
            @t_2("uid") uid: Long?,
            @t_2("page") pageNo: Int,
            @t_2("pageSize") pageSize: Int,
            @t_2("speakerType") speakerType: Int
        ): u_2<ServiceResult<List<HornInfo>>>


        //获取喇叭类型
        @f_2("/wj/speaker/type")
        fun getHornType(): u_2<ServiceResult<HornTypeList>>

        //删除喇叭信息
        @o_2("/wj/speaker/del")
        fun deleteHorn(
            @t_2("speakerId") speakerId: Long
        ): u_2<ServiceResult<String>>

        //发布喇叭信息
        @o_2("/wj/speaker/publish")
        fun sendHorn(
            @t_2("uid") uid: Long,  //用户id
            @t_2("speakerType") speakerType: String,//喇叭类型：1文字2语音
            @t_2("speakerContent") speakerContent: String, //喇叭内容
            @t_2("relationType") relationType: Int   //关联类型
        ): u_2<ServiceResult<String>>
    }
}
