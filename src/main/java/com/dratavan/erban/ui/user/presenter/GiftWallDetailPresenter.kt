/*
 * Fetches one page of a user's gift wall from RadishGiftModel and hands it to the attached
 * GiftWallView, or passes the error message to onLoadFailed; the subscription is bound until the
 * presenter's DESTROY event, and each callback checks mvpView for null first.
 */
package com.dratavan.erban.ui.user.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.bills.RadishGiftModel
import view.GiftWallView

class GiftWallDetailPresenter : BaseMvpPresenter<GiftWallView>() {

    @SuppressLint("CheckResult")
    fun loadGiftWallDetail(userId: Long, currPageNum: Int) {
        val singleObservable = RadishGiftModel.get().getGiftWallDetail(userId, currPageNum)
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
        singleObservable.subscribe({ info -> mvpView?.showGiftWallInfo(info) }, { throwable ->
            mvpView?.onLoadFailed(throwable.message)
            throwable.printStackTrace()
        })
    }
}
