package medal

import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.user.bean.UserInfo
import mvp.MvpView

/**
 * The medal screens, as MedalLevelPresenter drives them. MedalActivity shows the user's header and
 * MyMedalActivity the worn medals, so each leaves the other's callbacks empty.
 */
interface MedalView2 : MvpView {

    fun showUserInfo(info: UserInfo?) {}

    fun showMedals(medals: List<HonorMedal>?) {}

    fun onWearResult(isUse: Boolean) {}

    fun showError(msg: String?) {}
}
