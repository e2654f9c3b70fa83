/*
 * Drives a game list screen through three independent GameModel requests: the quick-match list,
 * fast matching for one game, and the recommended room games. Each request is bound to the
 * presenter's DESTROY event and reaches the GameMatchView only through ?., so nothing is shown
 * once the view is gone. Both list loaders pass their page number to the view along with the data.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.exception.FailReasonException
import com.dratavan.xchat_android_core.game.GameModel
import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult
import com.dratavan.xchat_android_core.game.bean.GameInfo
import home.view.GameMatchView

class GameRoomListFragmentPresenter: BaseMvpPresenter<GameMatchView>() {
    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is dropped; the
     * lifecycle binding ends the stream instead.
     */
    @SuppressLint("CheckResult")
    fun loadQuickMatchList(page:Int) {
        // page is captured in the lambda because the view callback needs it alongside the list.
        GameModel.getQuickMatchingList(page)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({ onQuickMatchList(page, it) }, ::onQuickMatchListError)

    }

    private fun onQuickMatchList(page: Int, gameList: List<GameInfo>) {
        mvpView?.showQuickMatchList(page, gameList)
    }

    private fun onQuickMatchListError(e: Throwable) {
        if (e is FailReasonException) {
            mvpView?.showFastMatchError(e.resultMessage)
        } else {
            mvpView?.showFastMatchError(e.message)
        }
    }

    @SuppressLint("CheckResult")
    fun startQuickMatch(gameId: String) {
        GameModel.gameFastMatching(gameId)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe(::onQuickMatchResult, ::onQuickMatchResultError)

    }

    private fun onQuickMatchResult(result: GameFastMatchResult) {
        mvpView?.showFastMatchResult(result)
    }

    /**
     * Errors from matching and from loading the quick-match list both go to showFastMatchError, so
     * the view cannot tell which request failed.
     */
    private fun onQuickMatchResultError(e: Throwable) {
        if (e is FailReasonException) {
            mvpView?.showFastMatchError(e.resultMessage)
        } else {
            mvpView?.showFastMatchError(e.message)
        }
    }


    @SuppressLint("CheckResult")
    fun loadRecommendRoomGames(page:Int) {
        GameModel.getRecommendRoomGameList(page)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe({ onRecommendList(page, it) }, ::onRecommendListError)
    }

    private fun onRecommendList(page: Int, gameList: List<GameInfo>) {
        mvpView?.showGameList(page, gameList)
    }

    /**
     * Recommended-list errors go to showGameError instead; resultMessage is taken from a
     * FailReasonException, and otherwise the possibly null Throwable.message is used.
     */
    private fun onRecommendListError(e: Throwable) {
        if (e is FailReasonException) {
            mvpView?.showGameError(e.resultMessage)
        } else {
            mvpView?.showGameError(e.message)
        }
    }


}
