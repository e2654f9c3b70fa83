/*
 * Singleton that fetches the current sign progress with one GET request and returns it as a
 * Single. RxHelper.handleCommon turns the Single of a ServiceResult wrapper into a Single of
 * BestSignProgressInfo.
 */
package com.dratavan.xchat_android_core.gift

import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.gift.bean.BestSignProgressInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.GET

object BestSignModel : BaseModel() {

    /**
     * Created by ServiceFactory on first access, then reused for every later call.
     */
    private val api by lazy { ServiceFactory.create(Api::class.java) }

    fun getBestSignProgress(): Single<BestSignProgressInfo> {
        return api.bestSignProgress().compose(RxHelper.handleCommon())
    }

    interface Api {

        @GET("v1/drawsign/gift/current/progress")
        fun bestSignProgress(): Single<ServiceResult<BestSignProgressInfo>>

    }

}
