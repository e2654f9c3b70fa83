/*
 * Event for the golden box lighting up. It starts with an empty PkBoxInfo, so getData never
 * returns null, and setData returns the event for chaining.
 */
package com.dratavan.xchat_android_core.room.pk.event

import com.dratavan.xchat_android_core.room.pk.bean.PkBoxInfo

//黄金宝箱亮起通知
class PkBoxEvent {
    private var data: PkBoxInfo = PkBoxInfo()

    fun setData(data: PkBoxInfo): PkBoxEvent {
        this.data = data
        return this
    }

    fun getData(): PkBoxInfo {
        return data
    }
}
