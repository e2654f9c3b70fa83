/*
 * Turns a red bag count into the red bag data stream. A positive count is stored in
 * AvRoomDataManager and the red bag is fetched; a count of zero or below yields an error.
 */
package com.dratavan.erban.room.presenter

import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.bralavan.melrevik.core.red_bag.exception.NoRedBagException
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.core.Single

internal object QueryRedBagDataFunction : (Int) -> SingleSource<out SendRedBagInfo> {
    override fun invoke(redBagNum: Int): SingleSource<out SendRedBagInfo> {
        if (redBagNum > 0) {
            AvRoomDataManager.get().setRedBagNum(redBagNum.toLong())
            return RoomRedBagModel.gainRedBag()
        }
        // QueryRedBagDataErrorHandler skips this error type, so a count of 0 ends the chain
        // without logging.
        return Single.error(NoRedBagException("no red bag"))
    }
}
