/*
 * Loads pages of a PK rank list of a given type for a PkRankListener, along with the caller's own
 * rank entry. Each load captures the page number when it starts. The result is delivered only if
 * the counter still holds that page, so a refresh made while a request is in flight discards the
 * older response.
 */
package com.dratavan.erban.room.pk.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.room.pk.bean.PkRankResponseInfo
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import java.util.concurrent.atomic.AtomicInteger
import app.pk.PkRankListener

class PkRankPresenter : BaseMvpPresenter<PkRankListener>() {

    val pageIndex = AtomicInteger(1)

    fun refresh(type: Int) {
        pageIndex.set(1)
        loadData(type)
    }

    @SuppressLint("CheckResult")
    fun loadData(type: Int) {
        val page = pageIndex.get()
        PkModel.pkRankList(type, page = page)
            .compose<PkRankResponseInfo>(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                // A response for a page other than the current one is stale and is dropped.
                if (pageIndex.get() != page) return@subscribe
                mvpView?.onRankListLoaded(it.pkListVos, page)
                mvpView?.onMyRankUpdated(it.selfListVo)
                // compareAndSet advances only from the captured page. If page 2 returned items the
                // counter goes from 2 to 3, but it stays put if a refresh set it back to 1 in the
                // meantime.
                if (it.pkListVos.isNotEmpty()) pageIndex.compareAndSet(page, page + 1)
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

}
