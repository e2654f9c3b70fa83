/*
 * Pages through PK invite room lists for a PkInviteListener view, either the full list or a
 * keyword search, and both share one page counter. refresh and search reset the counter to 1 and
 * then load. Each successful load reports the page it used and advances the counter only when that
 * page was non-empty, so the next load call fetches the following page. Subscriptions end when the
 * presenter reaches DESTROY.
 */
package com.dratavan.erban.room.pk.presenter

import android.annotation.SuppressLint
import com.dratavan.erban.base.BaseMvpPresenter
import com.dratavan.erban.base.PresenterEvent
import com.dratavan.xchat_android_core.room.pk.bean.PkInviteHistory
import com.dratavan.xchat_android_core.room.pk.model.PkModel
import java.util.concurrent.atomic.AtomicInteger
import app.pk.PkInviteListener

class PkInviteUserListPresenter : BaseMvpPresenter<PkInviteListener>() {

    /**
     * Next page to request, starting at 1. The plain and search loads read and advance this same
     * counter, so calling one load after the other without refresh or search carries on from the
     * other's page number.
     */
    private val pageIndex = AtomicInteger(1)

    fun refresh() {
        pageIndex.set(1)
        loadData()
    }

    fun search(key: String) {
        pageIndex.set(1)
        loadSearchData(key)
    }

    @SuppressLint("CheckResult")
    fun loadData() {
        PkModel.getPkInviteRoomList(page = pageIndex.get())
            .compose<PkInviteHistory>(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                val list = it.pkInviteList
                // The page passed is the one just loaded, because the counter is only incremented
                // afterwards, so a value of 1 marks a fresh list.
                mvpView?.onInviteRoomsLoaded(list, pageIndex.get())
                mvpView?.onInviteRoomsUpdated(it.pkInviteRecordList)
                // An empty page leaves the counter unchanged, so if page 3 comes back empty the
                // next load requests page 3 again.
                if (list.isNotEmpty()) pageIndex.incrementAndGet()
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

    @SuppressLint("CheckResult")
    fun loadSearchData(key: String) {
        PkModel.searchPkInviteRoomList(page = pageIndex.get(), key = key)
            .compose<PkInviteHistory>(bindUntilEvent(PresenterEvent.DESTROY))
            .subscribe({
                val list = it.pkInviteList
                mvpView?.onInviteRoomsLoaded(list, pageIndex.get())
                mvpView?.onInviteRoomsUpdated(it.pkInviteRecordList)
                if (list.isNotEmpty()) pageIndex.incrementAndGet()
            }, {
                it.printStackTrace()
                mvpView?.showToast(it.message)
            })
    }

}
