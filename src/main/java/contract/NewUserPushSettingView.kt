package contract

import com.dratavan.xchat_android_core.user.bean.NewUserPushInfo
import mvp.MvpView

/**
 * The new-user push settings screen, as NewUserPushSettingPresenter drives it.
 */
interface NewUserPushSettingView : MvpView {

    fun onGetNewUserPushSetting(userPushSetting: NewUserPushInfo)

    /** The screen stays open after a save; nothing more is shown. */
    fun onSaveNewUserPushSettingSuccess() {}
}
