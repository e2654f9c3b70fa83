/*
 * Error consumer for the party game state request that shows the message as a toast and prints the
 * stack trace.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_library.utils.ToastUtils

object GetRoomPartyGameStateErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ToastUtils.show(throwable.message)
        throwable.printStackTrace()
    }
}
