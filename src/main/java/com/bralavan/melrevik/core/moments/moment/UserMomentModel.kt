/*
 * Loads one page of a user's moments over a Retrofit service that is created on first use.
 * getUserMoments sends the viewed uid together with the signed-in user's uid as fromUid. It runs
 * the reply through the shared handleCommon transformer with an empty-list factory.
 */
package com.bralavan.melrevik.core.moments.moment

import com.bralavan.melrevik.core.moments.bean.MomentBean
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.POST
import retrofit2.http.Query

object UserMomentModel : BaseModel() {

    private val api: MomentApi by lazy { ServiceFactory.create(MomentApi::class.java) }

    private fun newEmptyMomentList(): List<MomentBean> = arrayListOf()

    fun getUserMoments(uid: Long, page: Int): Single<List<MomentBean>> {
        // Page size is fixed at 20, and each call builds a new empty list through
        // newEmptyMomentList rather than sharing one instance.
        return api.fetchMyDynamics(uid, page, 20, AuthModel.get().currentUid)
            .compose(RxHelper.handleCommon { newEmptyMomentList() })
    }

    private interface MomentApi {
        @POST("dynamic/v3/getMyDynamic")
        fun fetchMyDynamics(
            @Query("uid") uid: Long,
            @Query("page") page: Int,
            @Query("pageSize") pageSize: Int,
            @Query("fromUid") fromUid: Long
        ): Single<ServiceResult<List<MomentBean>>>
    }
}
