/*
 * Logs a failed first-charge state request as a warning; a null error logs the text null as its
 * message.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

object GetFirstChargeStateErrorLogger : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        AbsNimLog.w("LiveRoomPresenter", "getFirstChargeState: " + error?.message)
    }
}
