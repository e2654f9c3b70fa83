/*
 * Recovers from a failed save of publish draft data. Room's empty-result error leads to an insert
 * of the temp data. Any other error is wrapped in a successful Single that carries the throwable,
 * so the error reaches downstream as a value instead of an error.
 */
package com.bralavan.melrevik.moments.publish.view

import androidx.room.rxjava3.EmptyResultSetException
import com.dratavan.tutu.database.AppDataBase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import moment.publish.MomentPublishTempData

class HandleFinishFallbackHandler(private val tempData: MomentPublishTempData) : (Throwable) -> SingleSource<out Any> {
    override fun invoke(throwable: Throwable): SingleSource<out Any> {
        throwable.printStackTrace()
        // No stored row yet: insert the temp data instead of updating it
        return when (throwable) {
            is EmptyResultSetException -> AppDataBase.getInstance().getMomentPublishTempDao()
                .insert(tempData)
            else -> Single.just(throwable)
        }
    }
}
