/*
 * Serves the regression calls from a singleton over a Retrofit service built once by
 * ServiceFactory. Each method reads the current uid from AuthModel, sends it as a string, and
 * composes the ServiceResult Single through RxHelper.handleCommon. It passes a lambda that builds
 * an empty value of the result type. Nothing is cached, so each subscription makes a new request.
 */
package com.dratavan.xchat_android_core.radish.regression

import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.base.ModelHelper
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.manager.BaseMvpModel
import com.dratavan.xchat_android_core.radish.regression.bean.RegressionInfo
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

object RegressionModel : BaseMvpModel(), IRegressionModel {

    /**
     * This is built on first access to the object, so ServiceFactory must be usable before any
     * member here is touched.
     */
    private val api: Api = ServiceFactory.create(Api::class.java)

    /**
     * This only registers the model through ModelHelper, because the property initializer already
     * built the api.
     */
    override fun init() {
        ModelHelper.initModel(this)
    }

    override fun isRegressionOfOldUser(): Single<RegressionInfo> {
        // The uid is read when the Single is built, not on subscribe, so a subscription made after
        // switching accounts still sends the earlier uid.
        return api.isRegressionOfOldUser(AuthModel.get().currentUid.toString())
                .compose(RxHelper.handleCommon { RegressionInfo() })
    }

    /**
     * For list results the default is a fresh empty mutable list, and receivePrize uses the same
     * default.
     */
    override fun loadBanner(): Single<List<BannerInfo>> {
        return api.loadBanner(AuthModel.get().currentUid.toString())
                .compose(RxHelper.handleCommon { mutableListOf() })
    }

    override fun receivePrize(): Single<List<UserRegressionPrizeInfo.PrizeBox>> {
        return api.receivePrize(AuthModel.get().currentUid.toString())
                .compose(RxHelper.handleCommon { mutableListOf() })
    }

    override fun userRegressionPrizeList(): Single<UserRegressionPrizeInfo> {
        return api.userRegressionPrizeList(AuthModel.get().currentUid.toString())
                .compose(RxHelper.handleCommon { UserRegressionPrizeInfo() })
    }

    private interface Api {

        @GET("regression/user/init")
        fun isRegressionOfOldUser(@Query("uid") uid: String): Single<ServiceResult<RegressionInfo>>

        @GET("regression/user/v2/getBanner")
        fun loadBanner(@Query("uid") uid: String): Single<ServiceResult<List<BannerInfo>>>

        /**
         * Unlike the other three endpoints, this one binds uid with Field rather than Query, under FormUrlEncoded
         * and POST.
         */
        @FormUrlEncoded
        @POST("regression/user/recvPrize")
        fun receivePrize(@Field("uid") uid: String): Single<ServiceResult<List<UserRegressionPrizeInfo.PrizeBox>>>

        @GET("regression/user/showUserPrize")
        fun userRegressionPrizeList(@Query("uid") uid: String): Single<ServiceResult<UserRegressionPrizeInfo>>

    }

}
