/*
 * Logs that the noble notice was sent; the result string is not used.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

internal object SendNobleNoticeHandler : (String?) -> Unit {
    override fun invoke(result: String?) {
        AbsNimLog.e("LiveRoomPresenter", "send noble notice success")
    }
}
