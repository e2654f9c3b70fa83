package medal

import com.dratavan.xchat_android_core.medal.bean.AchievementMedal
import mvp.MvpView

/**
 * The honor medals of a user.
 */
interface HonorMedalView : MvpView {

    fun onHonorsLoaded(medal: AchievementMedal?)

    fun showError(s: String?)
}
