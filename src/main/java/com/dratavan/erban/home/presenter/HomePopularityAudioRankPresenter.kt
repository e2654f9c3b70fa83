/*
 * Loads the audio popularity rankings for the home screen and lets the user follow or unfollow a
 * ranked anchor. Each method makes one model call and binds it to the presenter's DESTROY event.
 * The result or error message then goes to the attached HomeAudioRankView through mvpView?., so
 * nothing is shown when no view is attached. The four calls are independent and can run in any
 * order.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import home.view.HomeAudioRankView

class HomePopularityAudioRankPresenter : BaseMvpPresenter<HomeAudioRankView>() {

    @SuppressLint("CheckResult")
    fun loadAudioAnchorRanks() {
        // Requests page 1 with 5 entries. A failure is only printed, so the view gets no error
        // callback here.
        NewHomeFragmentModel.getInstance()
                .getAllAudioAnchorRankList(1, 5)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.showAnchorRank(it) },
                        { error -> error.printStackTrace() }
                )
    }

    @SuppressLint("CheckResult")
    fun loadExceptionalMediaRanks() {
        // Failures here go to showAudioRankError, while loadMediaRanks reports through
        // showAudioRankNotice. Both also print the stack trace.
        NewHomeFragmentModel.getInstance()
                .allExceptionalMediaRankList
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.showMoreAudioRankTypes(it) },
                        { error ->
                            mvpView?.showAudioRankError(error?.message)
                            error.printStackTrace()
                        }
                )
    }

    @SuppressLint("CheckResult")
    fun loadMediaRanks() {
        NewHomeFragmentModel.getInstance()
                .allMediaRankList
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.showAudioRankTypes(it) },
                        { error ->
                            mvpView?.showAudioRankNotice(error?.message)
                            error.printStackTrace()
                        }
                )
    }

    @SuppressLint("CheckResult")
    fun setUserAttention(uid: Long, isFansLike: Boolean) {
        // isFansLike is the current state, so the opposite is sent and, on success, the view
        // receives that new state. For isFansLike = true, likeUser(uid, false) runs and then
        // updateAudioRankState(uid, false).
        FansLikeModel.getInstance()
                .likeUser(uid, !isFansLike)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.updateAudioRankState(uid, !isFansLike) },
                        { error ->
                            mvpView?.showAudioRankMessage(error?.message)
                            error.printStackTrace()
                        }
                )
    }
}
