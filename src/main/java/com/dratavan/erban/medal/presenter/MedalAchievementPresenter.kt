/*
 * Loads a user's achievement medals from MedalModel and passes them to the attached
 * AchievementMedalView. The request ends at the presenter's DESTROY event, and failures go to the
 * view's showError with the stack trace printed.
 */
package com.dratavan.erban.medal.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.medal.model.MedalModel
import medal.AchievementMedalView

class MedalAchievementPresenter : BaseMvpPresenter<AchievementMedalView>() {

    /**
     * The Disposable from subscribe is not kept; bindUntilEvent ends the stream instead.
     */
    @SuppressLint("CheckResult")
    fun loadAchievementList(uid: Long) {
        MedalModel
                .achievementList(uid)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        {
                            mMvpView.onAchievementsLoaded(it)
                        },
                        {
                            mMvpView?.showError(it.message)
                            it.printStackTrace()
                        }
                )
    }

}
