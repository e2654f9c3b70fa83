/*
 * Prints the failure of the time task reach request and shows its message as a toast.
 */
package com.dratavan.erban.room.presenter

import com.dratavan.xchat_android_library.utils.ToastUtils

object GetRoomTimeTaskReachErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        ToastUtils.show(throwable.message)
    }
}
