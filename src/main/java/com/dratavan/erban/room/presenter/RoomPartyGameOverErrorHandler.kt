/*
 * Shows a toast with the error message when ending the room party game fails.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_library.utils.ToastUtils

internal object RoomPartyGameOverErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }
}
