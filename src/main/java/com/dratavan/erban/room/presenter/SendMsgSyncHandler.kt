/*
 * Logs a debug line after the text message send syncs with the server; the result is not used.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

internal object SendMsgSyncHandler : (String?) -> Unit {
    override fun invoke(result: String?) {
        AbsNimLog.d("LiveRoomPresenter", "onSendTextMsg: sync server")
    }
}
