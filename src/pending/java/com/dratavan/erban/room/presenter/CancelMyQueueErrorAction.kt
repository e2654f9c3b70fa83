/*
 * Error consumer for cancelling the user's mic queue; the view hears of the failure only when
 * isFinish is true.
 */
package com.dratavan.erban.room.presenter

internal class CancelMyQueueErrorAction(
    private val isFinish: Boolean,
    private val presenter: BaseRoomPresenter<*>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (isFinish) {
            presenter.mvpView?.onCancelQueueError()
        }
    }
}
