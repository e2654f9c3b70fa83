package com.dratavan.xchat_android_core.radish.regression

import com.dratavan.xchat_android_core.base.IModel
import com.dratavan.xchat_android_core.home.bean.BannerInfo
import com.dratavan.xchat_android_core.radish.regression.bean.RegressionInfo
import com.dratavan.xchat_android_core.radish.regression.bean.UserRegressionPrizeInfo
import io.reactivex.rxjava3.core.u_2

/**
 * No method takes a uid; RegressionModel reads the signed-in user's uid each time one is called.
 */
interface IRegressionModel : IModel {

    fun isRegressionOfOldUser(): u_2<RegressionInfo>

    fun loadBanner(): u_2<List<BannerInfo>>

    fun receivePrize(): u_2<List<UserRegressionPrizeInfo.PrizeBox>>

    fun userRegressionPrizeList(): u_2<UserRegressionPrizeInfo>

}
