/*
 * Loads and saves the game-match settings through GameModel and reports each result to the
 * attached GameConfigListener view. Both requests are bound to the presenter's DESTROY event, so
 * results arriving after destruction are not delivered. A successful save reuses the load
 * callback, so the view has one refresh path. Any failure prints its stack trace and shows the
 * error message as a toast.
 */
package com.bralavan.melrevik.game.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameConfig
import app.game.GameConfigListener

class GameMatchSettingPresenter : BaseMvpPresenter<GameConfigListener>() {

    @SuppressLint("CheckResult")
    fun loadGameConfig() {
        GameModel.loadGameConfig()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mvpView?.onGameConfigLoaded(it)
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun saveGameConfig(matchSwitch: Boolean, matchTimeBegin: String, matchTimeEnd: String) {
        // Built from the arguments before the request, with true stored as 1 and false as 0. It
        // only reaches the view if the save succeeds.
        val gameConfig = GameConfig(if (matchSwitch) 1 else 0, matchTimeBegin, matchTimeEnd)
        // The first (uid) parameter keeps its default value
        GameModel.saveGameConfig(
            matchStatus = matchSwitch,
            matchTimeBegin = matchTimeBegin,
            matchTimeEnd = matchTimeEnd
        )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // The view gets the locally built config, not the save response, so it shows
                // exactly what the user submitted.
                mvpView?.onGameConfigLoaded(gameConfig)
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }
}
