/*
 * Asks the presenter to schedule the first charge prompt only when firstCharge shows the user has
 * not charged yet.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.user.bean.FirstCharge

internal class SendMsgFirstChargeHandler(private val presenter: BaseRoomPresenter<*>) : (FirstCharge) -> Unit {
    override fun invoke(firstCharge: FirstCharge) {
        if (firstCharge.isCharge) return
        presenter.delayShowFirstCharge()
    }
}
