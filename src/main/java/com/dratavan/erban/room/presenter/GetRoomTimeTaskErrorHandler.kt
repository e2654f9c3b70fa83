/*
 * Prints the failure and clears the stored room time info, so a later success response cannot
 * resume a stale countdown.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_core.manager.AvRoomDataManager

object GetRoomTimeTaskErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        AvRoomDataManager.get().roomTimeInfo = null
    }
}
