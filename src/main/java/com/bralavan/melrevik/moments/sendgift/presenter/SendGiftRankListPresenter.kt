/*
 * Requests one page of gift records for a moment, 20 per page. On success it passes the result and
 * its page number to the attached view; on failure it passes the error message. The subscription
 * is bound to the presenter's DESTROY event, so it is dropped when the presenter is destroyed.
 */
package com.bralavan.melrevik.moments.sendgift.presenter

import android.annotation.SuppressLint
import app.gift2.GiftRankView
import com.bralavan.melrevik.core.moments.publish.PublishModel
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent

class SendGiftRankListPresenter : BaseMvpPresenter<GiftRankView>() {

    @SuppressLint("CheckResult")
    fun loadSendGiftRankList(momentId: Long, pageNo: Int) {
        PublishModel.getGiftRecord(
            momentId, pageNo, 20
        )
            .compose(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe(
                { mMvpView?.showGiftRank(it, pageNo) },
                {
                    mMvpView?.showError(it.message)
                    it.printStackTrace()
                }
            )
    }

}
