/*
 * Error consumer that prints the stack trace and does nothing else.
 */
package com.dratavan.erban.room.presenter

object GetMyRoomRankErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
