/*
 * Handles errors from loading saved publish draft data. Room's empty-result error means nothing is
 * stored, so it is only logged at debug level. Any other error has its stack trace printed.
 */
package com.bralavan.melrevik.moments.publish.view

import android.util.Log
import androidx.room.rxjava3.EmptyResultSetException

object LoadTempDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        when (throwable) {
            is EmptyResultSetException -> Log.d(
                MomentPublishActivity.TAG,
                "loadTempData: EmptyResultSetException: Query returned empty result set"
            )
            else -> throwable.printStackTrace()
        }
    }
}
