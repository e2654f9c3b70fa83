/*
 * Room presenter for a LiveRoomView that reports the user into the team battle and, on success,
 * tells the view to show the team battle.
 */
package com.dratavan.erban.room.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel
import logging.AppLogger
import app.room.callback.LiveRoomView

class LiveRoomPresenter : BaseRoomPresenter<LiveRoomView>() {
    private val logTag = "LiveRoomPresenter"

    /**
     * The Disposable is dropped, so the lint check is suppressed; bindUntilEvent(DESTROY) ends the
     * stream when the presenter is destroyed, and mvpView?. skips a detached view.
     */
    @SuppressLint("CheckResult")
    fun loadTeamBattleData() {
        TeamBattleModel.reportInRoom()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                AppLogger.info("UI", "loadTeamBattleData, showTeamBattleView")
                mvpView?.showTeamBattleView()
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }
}
