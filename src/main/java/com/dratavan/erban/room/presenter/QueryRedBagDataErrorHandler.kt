/*
 * Handles errors from the red bag query. NoRedBagException, which QueryRedBagDataFunction raises
 * for an empty count, is ignored; any other error is printed and logged.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.bralavan.melrevik.core.red_bag.exception.NoRedBagException

internal object QueryRedBagDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (throwable !is NoRedBagException) {
            throwable.printStackTrace()
            AbsNimLog.e("LiveRoomPresenter", "queryRedBagData failed: " + throwable.message)
        }
    }
}
