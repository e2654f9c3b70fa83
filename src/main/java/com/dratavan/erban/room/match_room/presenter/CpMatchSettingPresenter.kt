/*
 * Loads and saves a matchmaking configuration through CpMatchConfigModel and hands the results to
 * the attached ICpMatchSettingView. Both requests are bound to the presenter's DESTROY event, so a
 * result that arrives after destruction is not delivered. A failure is printed, logged under the
 * "Match" tag and shown as a toast with the error message. Saving is refused locally when the
 * begin and end times are equal.
 */
package com.dratavan.erban.room.match_room.presenter

import android.annotation.SuppressLint
import com.luck.picture.lib.R
import com.solnobex.android.asmr.app.AppContextHolder
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.auth.AuthModel
import com.dratavan.xchat_android_core.room.model.CpMatchConfigModel
import logging.AppLogger
import matchsetting.ICpMatchSettingView

class CpMatchSettingPresenter : BaseMvpPresenter<ICpMatchSettingView>() {

    @SuppressLint("CheckResult")
    fun loadMatchConfig() {
        CpMatchConfigModel.loadConfig()
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    // mvpView is read null-safely, so a view detached before the result arrives
                    // simply gets nothing.
                    mvpView?.onMatchConfigLoaded(it)
                }, {
                    it.printStackTrace()
                    AppLogger.info("Match", "load match config failed:" + it.message)
                    mvpView?.showToast(it.message)
                })
    }

    @SuppressLint("CheckResult")
    fun saveMatchConfig(switchCheck: Boolean, matchTimeBegin: String, matchTimeEnd: String) {
        // The times are compared as plain strings, so "22:00" and "22:00" stop here with a fixed
        // resource message and no request is made.
        if (matchTimeBegin == matchTimeEnd) {
            mvpView?.showToast(AppContextHolder.context.getString(R.string.md5_bf45c9fb06c7cd68b42fb311bd21712e))
            return
        }
        // The config is saved for the logged-in user, and the switch is sent as an integer: true
        // gives 1 and false gives 0.
        CpMatchConfigModel.saveConfig(AuthModel.get().getCurrentUid(), if (switchCheck) 1 else 0, matchTimeBegin, matchTimeEnd)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({
                    mvpView?.onSaveSuccess()
                }, {
                    it.printStackTrace()
                    AppLogger.info("Match", "save match config failed:" + it.message)
                    mvpView?.showToast(it.message)
                })
    }

}
