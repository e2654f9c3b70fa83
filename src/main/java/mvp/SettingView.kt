/*
 * Callbacks a presenter makes on the settings screen with the results of its user, bind-phone,
 * withdraw, online-state and enter-room-invisible requests.
 */
package mvp

import com.dratavan.xchat_android_core.user.bean.UserInfo
import com.dratavan.xchat_android_core.withdraw.bean.WithdrawInfo

/**
 * The settings screen, as SettingPresenter drives it.
 */
interface SettingView : MvpView {

    fun onUserInfoUpdated(userInfo: UserInfo?)

    fun onGetBindPhoneStateSuccess()

    fun onGetBindPhoneStateFail(throwable: Throwable)

    fun onGetWithdrawUserInfo(withdrawInfo: WithdrawInfo?)

    fun onShowOnlineStateFail(isOn: Boolean)

    /**
     * Success and failure both carry the state that was asked for.
     */
    fun onSwitchEnterRoomInvisibleSuccess(isHideEnter: Boolean)

    fun onSwitchEnterRoomInvisibleFail(error: String?, isHideEnter: Boolean)
}
