/*
 * Singleton that fetches the newest version through a Retrofit API and turns the wrapped response
 * into a NewestVersionInfo or an error. Each success stores the server's updateCounts in
 * showCounts, and a separate in-memory flag tracks whether the upgrade dialog was shown.
 */
package com.dratavan.xchat_android_core.upgrade.model

import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.xchat_android_core.R
import com.dratavan.xchat_android_core.base.BaseModel
import com.dratavan.xchat_android_core.bean.response.ServiceResult
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo
import com.dratavan.xchat_android_core.utils.net.RxHelper
import io.reactivex.rxjava3.core.Single
import network.ServiceFactory
import retrofit2.http.GET

object UpgradeModel : BaseModel(), IUpgradeModel {
    const val KEY_APP_UPGRADE_DIALOG_COUNT = "app_upgrade_dialog_count"

    override var showCounts: Int = 0
        private set

    private var hasShowDialog: Boolean = false
   /**
    * Built lazily on the first check.
    */
   private val api: Api by lazy {  ServiceFactory.create(Api::class.java) }

    override fun checkUpgrade(): Single<NewestVersionInfo> {
        return api.loadNewestVersion().compose(RxHelper.handleSchedulers()).flatMap {
            // Success without data fails with a localized message, success with data passes it on,
            // and a failure carries the server's message.
            if (it.isSuccess && it.data == null) {
                Single.error(Throwable(AppContextHolder.context.getString(R.string.md5_b520fb4d409d32803e0bdf7245d0415d)))
            } else if (it.isSuccess && it.data != null) {
                Single.just(it.data)
            } else {
                Single.error(Throwable(it.message))
            }
        }.doOnSuccess {
            // Runs only on success, so a failed check leaves the previous count in place.
            showCounts = it.updateCounts
        }
    }

    override fun isHasShowDialog(): Boolean = hasShowDialog

    override fun setHasShowDialog(isShow: Boolean) {
        hasShowDialog = isShow
    }

    interface Api {
        /**
         * 版本更新
         */
        @GET("version/getNewestVersion")
        fun loadNewestVersion(): Single<ServiceResult<NewestVersionInfo>>
    }
}
