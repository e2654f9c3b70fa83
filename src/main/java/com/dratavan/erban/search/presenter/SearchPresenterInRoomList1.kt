/*
 * Room-search callback that forwards a non-empty room list to the presenter's view on success, and
 * on failure only prints the stack trace.
 */
package com.dratavan.erban.search.presenter

import com.dratavan.xchat_android_core.room.bean.RoomInfo
import com.dratavan.xchat_android_library.utils.CollectionUtils

internal class SearchPresenterInRoomList1(private val presenter: SearchPresenter) : (List<RoomInfo>?, Throwable?) -> Unit {
    override fun invoke(roomInfoList: List<RoomInfo>?, throwable: Throwable?) {
        if (throwable == null) {
            if (presenter.mvpView != null && !CollectionUtils.isEmpty(roomInfoList)) {
                presenter.mvpView?.showRoomResults(roomInfoList)
            }
        } else {
            throwable.printStackTrace()
        }
    }

}
