/*
 * Contract for checking for upgrades as a Single, exposing a show count and a flag for whether the
 * upgrade dialog was shown.
 */
package com.dratavan.xchat_android_core.upgrade.model

import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo
import io.reactivex.rxjava3.core.Single

/**
 * 更新
 */
interface IUpgradeModel {
    /**
     * 检查更新
     */
    fun checkUpgrade(): Single<NewestVersionInfo>

    val showCounts: Int

    fun isHasShowDialog(): Boolean

    fun setHasShowDialog(isShow: Boolean)
}
