/*
 * Success consumer for cancelling the user's mic queue. The returned queue list is not read, and
 * the view is notified only when isFinish is true.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.room.queuing_mic.bean.RespQueuingMicListInfo

internal class CancelMyQueueSuccessAction(
    private val isFinish: Boolean,
    private val presenter: BaseRoomPresenter<*>
) : (RespQueuingMicListInfo) -> Unit {
    override fun invoke(result: RespQueuingMicListInfo) {
        if (isFinish) {
            presenter.mvpView?.onCancelQueueSuccess()
        }
    }
}
