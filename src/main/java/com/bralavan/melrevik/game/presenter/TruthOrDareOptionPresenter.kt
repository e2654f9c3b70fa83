/*
 * Drives the truth-or-dare option screen through three GameModel requests, each bound to the
 * presenter's DESTROY event. Loading and resetting both hand the returned list to
 * onOptionsReceived, so the view redraws the same way for either one. Updating sends no list back.
 * It signals onRoundStart on success, and on failure it shows a toast and then calls onRoundEnd.
 */
package com.bralavan.melrevik.game.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.game.GameModel
import app.game.TruthOrDareListener

class TruthOrDareOptionPresenter : BaseMvpPresenter<TruthOrDareListener>() {


    @SuppressLint("CheckResult")
    fun loadData() {
        GameModel.getTruthOrDareOptionList()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                mMvpView?.onOptionsReceived(it)
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun resetToDefault() {
        GameModel.resetTruthOrDareOptionList()
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // The list returned by the reset replaces the displayed options, just as a fresh
                // load would.
                mMvpView?.onOptionsReceived(it)
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun updateData(optionName: String) {
        // The first (uid) parameter keeps its default value
        GameModel.updateTruthOrDareOptionList(optionName = optionName)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // The success value is ignored. Reaching this point only tells the view to begin a
                // round.
                mvpView?.onRoundStart()
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
                // Runs after the toast, so a failed update still takes the view out of its round
                // state.
                mvpView?.onRoundEnd()
            })
    }
}
