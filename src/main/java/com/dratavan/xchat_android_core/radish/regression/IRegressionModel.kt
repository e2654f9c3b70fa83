/*
 * Declares the regression operations as RxJava Singles: an old-user check, a banner list, a prize
 * claim, and the current user's prize listing.
 */
package com.dratavan.xchat_android_core.radish.regression

import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.radish.regression.bean.RegressionInfo
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo
import io.reactivex.rxjava3.core.Single

/**
 * None of the methods takes a uid; RegressionModel reads the current user itself.
 */
interface IRegressionModel : IModel {

    fun isRegressionOfOldUser(): Single<RegressionInfo>

    fun loadBanner(): Single<List<BannerInfo>>

    fun receivePrize(): Single<List<UserRegressionPrizeInfo.PrizeBox>>

    fun userRegressionPrizeList(): Single<UserRegressionPrizeInfo>

}
