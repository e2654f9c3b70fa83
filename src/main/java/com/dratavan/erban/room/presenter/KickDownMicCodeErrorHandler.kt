/*
 * Prints the stack trace of an error from the kick-down-mic flow.
 */
package com.dratavan.erban.room.presenter

internal object KickDownMicCodeErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
