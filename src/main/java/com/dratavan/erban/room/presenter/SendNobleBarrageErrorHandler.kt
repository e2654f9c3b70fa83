/*
 * Prints the stack trace and logs the message when sending the noble barrage custom chat room
 * message fails.
 */
package com.dratavan.erban.room.presenter

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog

internal object SendNobleBarrageErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        AbsNimLog.e(
            "LiveRoomPresenter",
            "send noble barrage custom chatRoom message failed:" + throwable.message
        )
    }
}
