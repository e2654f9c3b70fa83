/*
 * Shared function object that handles any throwable by printing its stack trace.
 */
package com.dratavan.erban.room.fragment

internal object MicQueueErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
