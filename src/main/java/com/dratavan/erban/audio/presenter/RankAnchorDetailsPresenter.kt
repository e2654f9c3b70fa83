/*
 * Loads audio or video anchor ranking pages from NewHomeFragmentModel and toggles following of a
 * user through FansLikeModel for an AnchorRankView. Both ranking loads pass the result list and
 * the requested page index to showRankList.
 */
package com.dratavan.erban.audio.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.erban.praise.FansLikeModel
import com.dratavan.xchat_android_core.home.NewHomeFragmentModel
import room.view.AnchorRankView

class RankAnchorDetailsPresenter: BaseMvpPresenter<AnchorRankView>() {

    @SuppressLint("CheckResult")
    fun getAllAudioAnchorRankList(pageIndex: Int) {
        // The page size is fixed at 20 here and in the video request.
        NewHomeFragmentModel.getInstance().getAllAudioAnchorRankList(pageIndex, 20)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.showRankList(it, pageIndex)
            }, {
                getMvpView()?.showError(it.message)
                it.printStackTrace()
            })
    }

    @SuppressLint("CheckResult")
    fun getAllVideoAnchorRankList(pageIndex: Int) {
        NewHomeFragmentModel.getInstance().getAllVideoAnchorRankList(pageIndex, 20)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.showRankList(it, pageIndex)
            }, {
                getMvpView()?.showError(it.message)
                it.printStackTrace()
            })
    }


    @SuppressLint("CheckResult")
    fun setUserAttention(uid: Long, isFansLike: Boolean) {
        // isFansLike is the current state, and the request sends its inverse, so passing true asks
        // for unlike and a success reports false.
        FansLikeModel.getInstance()
            .likeUser(uid, !isFansLike)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                getMvpView()?.updateFansLike(uid, !isFansLike)
            }, {
                // On failure, only hideLoading gets the message, and the fan state shown in the
                // view is left as it was.
                getMvpView()?.hideLoading(it.message)
                it.printStackTrace()
            })
    }



}
