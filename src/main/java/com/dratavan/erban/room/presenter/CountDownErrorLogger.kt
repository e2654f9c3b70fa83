/*
 * Error callback that only prints the throwable's stack trace.
 */
package com.dratavan.erban.room.presenter

internal object CountDownErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
