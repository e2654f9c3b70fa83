/*
 * A function object that prints a throwable's stack trace, for use as an error handler.
 */
package com.dratavan.erban.room.fragment

object ErrorPrinter : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
