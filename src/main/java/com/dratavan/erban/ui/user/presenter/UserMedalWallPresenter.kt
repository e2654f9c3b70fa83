/*
 * Fetches a user's medal wall and routes the outcome to the view: non-empty records go to
 * showMedals, while an empty list or an error goes to closeIfNotSelf. Binding until DESTROY stops
 * the callbacks once the presenter is destroyed.
 */
package com.dratavan.erban.ui.user.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.mvp.medal.view.MedalWallView
import com.dratavan.xchat_android_core.medal.bean.MedalWall
import com.dratavan.xchat_android_core.medal.model.MedalModel

class UserMedalWallPresenter : BaseMvpPresenter<MedalWallView>() {

    @SuppressLint("CheckResult")
    fun loadMedalWall(userId: Long) {
        // The subscription is not kept, because bindUntilEvent ends it.
        MedalModel.medalWall(userId)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::onMedalWallLoaded, this::onMedalWallError)
    }

    private fun onMedalWallLoaded(wall: MedalWall) {
        val medals = wall.records
        if (medals.isEmpty()) {
            mvpView.closeIfNotSelf()
            return
        }
        mvpView.showMedals(medals)
    }

    private fun onMedalWallError(error: Throwable) {
        // The view cannot tell a failure from an empty wall; the error is only printed.
        mvpView.closeIfNotSelf()
        error.printStackTrace()
    }

}
