/*
 * Event for opening a box. The payload starts as a fresh PkBoxOpenInfo, so getData never returns
 * null, and setData returns the event for chaining.
 */
package com.dratavan.xchat_android_core.room.pk.event

import com.dratavan.xchat_android_core.room.pk.bean.PkBoxOpenInfo

//开宝箱通知
class PkBoxOpenEvent {
    private var data: PkBoxOpenInfo = PkBoxOpenInfo()

    fun setData(data: PkBoxOpenInfo): PkBoxOpenEvent {
        this.data = data
        return this
    }

    fun getData(): PkBoxOpenInfo {
        return data
    }

}
