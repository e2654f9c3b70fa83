/*
 * Fetches a relation-player list from GameModel with the fixed arguments 1 and 3, then passes the
 * resulting GamePlayerInfo, or an error text, to the attached GamePlayerView.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GamePlayerInfo
import home.view.GamePlayerView

class GameHomeFragmentPresenter : BaseMvpPresenter<GamePlayerView>() {
    @SuppressLint("CheckResult")
    fun loadRelationPlayers() {
        // The subscription ends at the presenter's DESTROY event, and the view is reached through
        // ?. so a detached view receives nothing.
        GameModel.getRelationPlayerList(1, 3)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe(::onRelationPlayers, ::onRelationPlayersError)


    }

    private fun onRelationPlayers(info: GamePlayerInfo) {
        mvpView?.showGamePlayer(info)
    }

    /**
     * FailReasonException's resultMessage is preferred; otherwise Throwable.message is used, which
     * can be null.
     */
    private fun onRelationPlayersError(e: Throwable) {
        if (e is FailReasonException) {
            mvpView?.showToast(e.resultMessage)
        } else {
            mvpView?.showToast(e.message)
        }
    }
}
