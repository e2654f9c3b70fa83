package com.dratavan.erban.room.presenter

import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.bralavan.melrevik.core.red_bag.exception.NoRedBagException
import com.bralavan.melrevik.core.red_bag.model.RoomRedBagModel
import com.dratavan.xchat_android_core.manager.AvRoomDataManager

import io.reactivex.rxjava3.core.a0_2
import io.reactivex.rxjava3.core.u_2

internal object QueryRedBagDataFunction : (Int) -> a0_2<out SendRedBagInfo> {
    override fun invoke(redBagNum: Int): a0_2<out SendRedBagInfo> {
        // Counts of zero or less end in NoRedBagException, so the stored red bag count is only
        // updated when one exists.
        if (redBagNum > 0) {
            AvRoomDataManager.get().setRedBagNum(redBagNum)
            return RoomRedBagModel.instance.gainRedBag()
        }
        return u_2.error(NoRedBagException("no red bag"))
    }
}
