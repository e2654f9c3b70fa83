/*
 * On any error, still asks the presenter to schedule the first charge prompt.
 */
package com.dratavan.erban.room.presenter

internal class SendMsgFirstChargeErrorHandler(private val presenter: BaseRoomPresenter<*>) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        presenter.delayShowFirstCharge()
    }
}
