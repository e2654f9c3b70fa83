/*
 * Makes the horn network calls. Each method passes its arguments to a Retrofit-built Api endpoint,
 * then composes the Single with RxHelper.handleCommon(), which turns Single<ServiceResult<T>> into
 * the Single<T> that IHornModel declares. HornModel is a singleton object, so one Api instance
 * serves every caller. No request is sent until a caller subscribes to the returned Single.
 */
package com.dratavan.xchat_android_core.medal.horn.model

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.medal.horn.bean.HornInfo
import com.dratavan.xchat_android_core.medal.horn.bean.HornTypeList
import com.dratavan.xchat_android_core.utils.net.RxHelper

import io.reactivex.rxjava3.core.Single

import network.ServiceFactory

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object HornModel : BaseModel(), IHornModel {
    /**
     * Built on first access, so ServiceFactory is only asked for the Api when the first request is
     * made. `by lazy` is synchronized by default, so two concurrent first calls still share one
     * instance.
     */
    private val api: Api by lazy { ServiceFactory.create(Api::class.java) }

    override fun sendHorn(
        uid: Long,  //用户id
        speakerType: String,//喇叭类型：1文字2语音
        speakerContent: String, //喇叭内容
        relationType: Int   //关联类型
    ): Single<String> {
        // speakerType is a String here but an Int in getHornListData, yet both go out as the same
        // query parameter text.
        return api.sendHorn(uid, speakerType, speakerContent, relationType).compose(RxHelper.handleCommon())
    }

    override fun getHornType(): Single<HornTypeList> {
        return api.getHornType().compose(RxHelper.handleCommon())
    }

    override fun deleteHorn(speakerId: Long): Single<String> {
        return api.deleteHorn(speakerId).compose(RxHelper.handleCommon())
    }

    override fun getHornListData(
        uid: Long?,
        pageNo: Int,
        pageSize: Int,
        speakerType: Int
    ): Single<List<HornInfo>> {
        // uid is nullable. Retrofit leaves out a @Query whose value is null, so passing null sends
        // the list request with no uid parameter.
        return api.getHornList(uid, pageNo, pageSize, speakerType).compose(RxHelper.handleCommon())
    }


    /**
     * Retrofit endpoints. Both POST calls also send all their data as URL query parameters, with
     * no request body.
     */
    interface Api {

        //获取喇叭列表
        @GET("/wj/speaker/list")
        fun getHornList(
            @Query("uid") uid: Long?,
            @Query("page") pageNo: Int,
            @Query("pageSize") pageSize: Int,
            @Query("speakerType") speakerType: Int
        ): Single<ServiceResult<List<HornInfo>>>


        //获取喇叭类型
        @GET("/wj/speaker/type")
        fun getHornType(): Single<ServiceResult<HornTypeList>>

        //删除喇叭信息
        @POST("/wj/speaker/del")
        fun deleteHorn(
            @Query("speakerId") speakerId: Long
        ): Single<ServiceResult<String>>

        //发布喇叭信息
        @POST("/wj/speaker/publish")
        fun sendHorn(
            @Query("uid") uid: Long,  //用户id
            @Query("speakerType") speakerType: String,//喇叭类型：1文字2语音
            @Query("speakerContent") speakerContent: String, //喇叭内容
            @Query("relationType") relationType: Int   //关联类型
        ): Single<ServiceResult<String>>
    }
}
