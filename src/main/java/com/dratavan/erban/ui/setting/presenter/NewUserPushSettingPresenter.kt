/*
 * Loads and saves the new-user push settings through UserModel and passes the results to a
 * NewUserPushSettingView. Each call starts its own request, which is bound to end at the
 * presenter's DESTROY event. Failures have no dedicated view callback: the error is printed and
 * its message is shown as a toast.
 */
package com.dratavan.erban.ui.setting.presenter

import io.reactivex.rxjava3.functions.Consumer
import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.user.UserModel
import contract.NewUserPushSettingView

/**
 * <p> 新用户的触达推送设置
 */
class NewUserPushSettingPresenter : BaseMvpPresenter<NewUserPushSettingView>() {
    @SuppressLint("CheckResult")
    fun loadNewUserPushSetting() {
        UserModel.get().newUserPushSetting
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    // The loaded setting object goes to the view unchanged.
                    mvpView?.onGetNewUserPushSetting(it)
                }, Consumer {
                    it.printStackTrace()
                    mvpView?.showToast(it.message)
                })

    }

    @SuppressLint("CheckResult")
    fun saveNewUserPushSetting(onlineStartTime: Long, onlineEndTime: Long, tagIdsStr: String, pushEnabled: Boolean) {
        UserModel.get().saveNewUserPushSetting(onlineStartTime, onlineEndTime, tagIdsStr, pushEnabled)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    // No data comes back on success. If the view needs the saved values
                    // afterwards, it must keep the ones it sent.
                    mvpView?.onSaveNewUserPushSettingSuccess()
                }, Consumer {
                    it.printStackTrace()
                    mvpView?.showToast(it.message)
                })
    }
}
