/*
 * Reads and updates the user's privacy switches through SettingsModel for a PrivacySettingView.
 * Both requests are bound to end at the presenter's DESTROY event. Both report failures the same
 * way: the message goes to showToast6 and the stack trace is printed.
 */
package com.dratavan.erban.ui.setting.presenter

import io.reactivex.rxjava3.functions.Consumer
import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.settings.SettingsModel
import view.PrivacySettingView

class PrivacySettingPresenter : BaseMvpPresenter<PrivacySettingView>() {

    @SuppressLint("CheckResult")
    fun loadUserPrivacySetting() {
        // A load failure is shown to the view and printed.
        SettingsModel.get().userPrivacySetting
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    mvpView?.showPrivacyInfo(it)
                }, Consumer {
                    mvpView?.showToast6(it.message)
                    it.printStackTrace()
                })
    }

    @SuppressLint("CheckResult")
    fun saveUserPrivacySetting(position: Int, bypassAllEnabled: Boolean, assault: Boolean, followList: Boolean, free: Boolean, follow: Boolean) {
        // position is not sent to the model. It only travels back to the view so the view can tell
        // which row changed.
        SettingsModel.get().setUserPrivacySetting(bypassAllEnabled, assault, followList, free, follow)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(Consumer {
                    // The switch states come from this method's own arguments, not from the server
                    // response. They are applied only after the save succeeds. On failure
                    // setSwitchState is never called, so the view keeps its previous state.
                    mvpView?.setSwitchState(position, bypassAllEnabled, assault, followList, free, follow)
                }, Consumer {
                    mvpView?.showToast6(it.message)
                    it.printStackTrace()
                })
    }

}
