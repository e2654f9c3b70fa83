/*
 * Checks the server for a newer app version and may show an AppUpdateDialog on the given activity.
 * The two thin entry points forward to checkAppUpgrade. The upgrade check subscribes until the
 * activity is destroyed, and its result goes through flag rules and, for plain automatic checks,
 * UpgradeCacheHelper's per-day show counter. UpgradeModel's shown-dialog flag is set after a
 * dialog appears, and from then on further automatic checks return early.
 */
package com.pelridor.erban.upgrade

import android.annotation.SuppressLint
import com.trello.rxlifecycle4.android.ActivityEvent
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity
import com.dratavan.xchat_android_core.upgrade.bean.NewestVersionInfo
import com.dratavan.xchat_android_core.upgrade.model.UpgradeModel
import com.dratavan.xchat_android_core.utils.ActivityUtil
import com.dratavan.xchat_android_library.utils.ToastUtils

object AppUpgradeHelper {
    /**
     * Runs checkUpgradeWithPush with push = false, so both flags reach checkAppUpgrade as false.
     */
    @JvmStatic
    fun checkUpgradeFromActivity(activity: RxAppCompatActivity, s: String?) {
        checkUpgradeWithPush(activity, false, s)
    }

    /**
     * Passes push as checkAppUpgrade's isUserAuto argument and always passes false for isPush.
     */
    @JvmStatic
    fun checkUpgradeWithPush(activity: RxAppCompatActivity, push: Boolean, s: String?) {
        checkAppUpgrade(activity, push, false, s)
    }

    /**
     * The status rules: 3 sets isConstraints, 4 is handled without it, and any other status shows
     * nothing.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun checkAppUpgrade(activity: RxAppCompatActivity, isUserAuto: Boolean, isPush: Boolean, from: String?) {
        // With both flags false, the check is skipped once a dialog has been shown.
        if (!isUserAuto && !isPush && UpgradeModel.isHasShowDialog()) {
            return
        }
        // bindUntilEvent ends the subscription at DESTROY, so the callback cannot run on a
        // destroyed activity.
        UpgradeModel.checkUpgrade()
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { info: NewestVersionInfo?, e: Throwable? ->
                if (e == null && info != null) {
                    //有新版
                    if (info.updateStatus == 3 || info.updateStatus == 4) {
                        if (!ActivityUtil.isCanShowAppCompatDialog(activity)) return@subscribe
                        val isConstraints = info.updateStatus == 3
                        // For example, with isPush true and status 4, isShowPush is false and no
                        // dialog appears.
                        val isShowPush = !isPush || isConstraints
                        var isShowDialog = true
                        // Only a non-constrained automatic check consults the cache, and it
                        // records a show whenever the cache allows one.
                        if (!isConstraints && !isUserAuto && !isPush) {
                            //选择下载也弹
                            val cache = UpgradeCacheHelper.getCachedUpgrade()
                            isShowDialog = UpgradeCacheHelper.shouldShowUpgrade(cache, info.updateVersion)
                            if (isShowDialog) {
                                //需要弹同时保存
                                UpgradeCacheHelper.saveUpgradeCache(cache, info.updateVersion.toString())
                            }
                        }
                        // Status 3 skips the cache check entirely, so it shows whenever isShowPush
                        // holds.
                        if (isShowPush && (isConstraints || isShowDialog)) {
                            val dialog = AppUpdateDialog()
                            dialog.setFrom(from)
                            dialog.setVersionInfo(info)
                            dialog.showDialog(activity.supportFragmentManager)
                            dialog.setActivity(activity)
                            UpgradeModel.setHasShowDialog(true)
                        }
                    }
                } else {
                    // This branch also runs when there is no error but info is null. A toast
                    // appears only for isUserAuto true with isPush false.
                    if (!isUserAuto) return@subscribe
                    if (isPush) return@subscribe
                    ToastUtils.show(e?.message)
                }
            }
    }
}
