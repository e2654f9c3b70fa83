/*
 * Prints the stack trace when the queue size query fails.
 */
package com.dratavan.erban.room.presenter

internal object QueryQueueSizeErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
