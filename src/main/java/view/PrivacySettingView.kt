package view

import com.dratavan.xchat_android_core.user.bean.PrivacyInfo
import mvp.MvpView

/**
 * The privacy settings: the stored switches, the switch saved (by its position: 0 one-key
 * protection, 1 chat, 2 comment, 3 at, 4 home page visits), and a failed save.
 */
interface PrivacySettingView : MvpView {

    fun showPrivacyInfo(info: PrivacyInfo)

    fun setSwitchState(
        protectType: Int,
        protect: Boolean,
        msg: Boolean,
        comment: Boolean,
        at: Boolean,
        homepage: Boolean
    )

    fun showToast6(msg: String?)
}
