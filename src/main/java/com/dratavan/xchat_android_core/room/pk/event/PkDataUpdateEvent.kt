/*
 * Event for a PK data update. It starts with an empty PkDataInfo, so getData never returns null,
 * and setData returns the same event for chaining.
 */
package com.dratavan.xchat_android_core.room.pk.event

import com.dratavan.xchat_android_core.room.pk.bean.PkDataInfo

//pk数据更新通知
class PkDataUpdateEvent {
    private var data: PkDataInfo = PkDataInfo()

    fun setData(data: PkDataInfo): PkDataUpdateEvent {
        this.data = data
        return this
    }

    fun getData(): PkDataInfo {
        return data
    }

}
