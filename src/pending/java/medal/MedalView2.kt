package medal

import com.dratavan.xchat_android_core.medal.bean.HonorMedal
import com.dratavan.xchat_android_core.user.bean.UserInfo
import mvp.MvpView

/**
 * The medal pages (the medal wall and "my medals"): each screen takes the parts it shows; a part
 * a screen does not show is a no-op.
 */
interface MedalView2 : MvpView {

    fun showUserInfo(info: UserInfo?) {
    }

    fun onUserInfo(info: UserInfo?) {
    }

    fun showMedalCounts(medalCount: Int, honorMedalCount: Int) {
    }

    fun showHonorMedals(medals: MutableList<HonorMedal>?) {
    }

    /** The medals the user can wear. */
    fun showMedals(d: List<HonorMedal>?) {
    }

    fun showLoading5(isLoading: Boolean) {
    }

    /** A medal was put on (true) or taken off. */
    fun onWearResult(isUse: Boolean) {
    }

    fun showError(errTip: String?) {
    }
}
