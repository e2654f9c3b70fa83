/*
 * Loads the video popularity rankings and toggles following of a ranked anchor for a
 * HomeVideoRankView, in the same way as the audio ranking presenter. Each call subscribes once and
 * is bound to the presenter's DESTROY event. Results and error messages go through mvpView?.,
 * which skips the call when no view is attached.
 */
package com.dratavan.erban.home.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import home.view.HomeVideoRankView

class HomePopularityVideoRankPresenter : BaseMvpPresenter<HomeVideoRankView>() {

    @SuppressLint("CheckResult")
    fun loadVideoAnchorRanks() {
        // Requests page 1 with 5 anchors. Errors are only printed and the view is not told.
        NewHomeFragmentModel.getInstance()
                .getAllVideoAnchorRankList(1, 5)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.showVideoRankAnchors(it) },
                        { error -> error.printStackTrace() }
                )
    }

    @SuppressLint("CheckResult")
    fun loadVideoRanks() {
        NewHomeFragmentModel.getInstance()
                .allVideoRankList
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.showVideoRankTypes(it) },
                        { error ->
                            mvpView?.showVideoRankNotice(error?.message)
                            error.printStackTrace()
                        }
                )
    }

    @SuppressLint("CheckResult")
    fun setUserAttention(uid: Long, isFansLike: Boolean) {
        // The flag is inverted before sending, so the view gets the new state. isFansLike = false
        // leads to likeUser(uid, true) and then updateVideoRankState(uid, true).
        FansLikeModel.getInstance()
                .likeUser(uid, !isFansLike)
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(
                        { mvpView?.updateVideoRankState(uid, !isFansLike) },
                        { error ->
                            mvpView?.showVideoRankMessage(error?.message)
                            error.printStackTrace()
                        }
                )
    }
}
