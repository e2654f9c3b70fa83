/*
 * Wraps the honor and medal endpoints as RxJava Single calls for the signed-in user or a given
 * user. Each public method forwards to the matching call in the private Retrofit Api. It then
 * composes an RxHelper transformer, so callers get the payload instead of the ServiceResult
 * wrapper. Several methods default to, or always use, the current uid from AuthModel.
 */
package com.dratavan.xchat_android_core.medal.model

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.medal.bean.AchievementMedal
import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.medal.bean.MedalWall
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object MedalModel : IModel {

    /**
     * Created eagerly when the object is first touched, unlike the lazy api in PushSettingModel.
     */
    private val api: Api = ServiceFactory.create(Api::class.java)

    private interface Api {
        @GET("honor/wear/list")
        fun medalWearList(@Query("uid") uid: Long): Single<ServiceResult<List<HonorMedal>>>

        @GET("honor/wallV2")
        fun medalWall(@Query("uid") uid: Long): Single<ServiceResult<MedalWall>>

        @GET("honor/detail")
        fun honorDetail(@Query("uid") uid: Long, @Query("honorId") honorId: Long): Single<ServiceResult<HonorMedal>>

        // Sends its arguments as query parameters despite being a POST, unlike lightUpMedal, which
        // posts form fields.
        @POST("honor/use")
        fun honorUse(@Query("uid") uid: Long, @Query("honorId") honorId: Long, @Query("operate") operate: Boolean): Single<ServiceResult<String>>

        @FormUrlEncoded
        @POST("honor/up")
        fun lightUpMedal(@Field("uid") uid: Long, @Field("honorId") honorId: Long): Single<ServiceResult<String>>

        //我的成就墙
        @GET("honor/achievement/list")
        fun achievementList(@Query("uid") uid: Long): Single<ServiceResult<AchievementMedal>>

        @GET("honor/list")
        fun honorList(@Query("uid") uid: Long): Single<ServiceResult<AchievementMedal>>
    }

    /**
     * Kotlin evaluates the default uid on each call, so it follows whoever is signed in at that
     * moment.
     */
    fun medalWearList(uid: Long = AuthModel.get().currentUid): Single<List<HonorMedal>> {
        return api.medalWearList(uid).compose(RxHelper.handleCommon())
    }

    fun medalWall(uid: Long = AuthModel.get().currentUid): Single<MedalWall> {
        // Unlike medalWearList, this passes handleCommon a factory for an empty MedalWall.
        return api.medalWall(uid).compose(RxHelper.handleCommon { MedalWall() })
    }

    fun honorDetail(honorId: Long): Single<HonorMedal> {
        return api.honorDetail(AuthModel.get().currentUid, honorId)
                .compose(RxHelper.handleCommon { HonorMedal() })
    }


    /**
     * The uid is always the signed-in user's, and operate goes out as a boolean query value.
     */
    fun honorUse(honorId: Long, operate: Boolean): Single<String> {
        return api.honorUse(AuthModel.get().currentUid, honorId, operate)
                .compose(RxHelper.handleStringData())
    }

    fun lightUpMedal(honorId: Long): Single<String> {
        return api.lightUpMedal(AuthModel.get().currentUid, honorId)
                .compose(RxHelper.handleStringData())
    }


    /**
     * Has no default uid, so callers must name the user whose achievement wall is wanted.
     */
    fun achievementList(uid: Long): Single<AchievementMedal> {
        return api.achievementList(uid)
                .compose(RxHelper.handleCommon { AchievementMedal() })
    }


    /**
     * Hits honor/list but parses into the same AchievementMedal type as achievementList.
     */
    fun honorList(uid: Long = AuthModel.get().currentUid): Single<AchievementMedal> {
        return api.honorList(uid)
                .compose(RxHelper.handleCommon { AchievementMedal() })
    }


    /**
     * Registers this object through ModelHelper.initModel; the caller decides when that happens.
     */
    override fun init() {
        ModelHelper.initModel(this)
    }
}
