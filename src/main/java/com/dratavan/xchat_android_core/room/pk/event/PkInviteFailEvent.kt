/*
 * Event for a failed PK invite. getMsgInfo returns null until setMsgInfo runs, and setMsgInfo
 * returns the event for chaining.
 */
package com.dratavan.xchat_android_core.room.pk.event

import com.dratavan.xchat_android_core.room.pk.bean.PkMsgInfo

class PkInviteFailEvent {
    private var msgInfo: PkMsgInfo? = null

    fun setMsgInfo(msgInfo: PkMsgInfo) : PkInviteFailEvent{
        this.msgInfo = msgInfo
        return this
    }

    fun getMsgInfo(): PkMsgInfo? {
        return msgInfo
    }
}
