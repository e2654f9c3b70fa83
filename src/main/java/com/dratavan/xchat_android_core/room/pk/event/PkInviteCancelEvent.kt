/*
 * Event for a cancelled PK invite. getMsgInfo returns null until setMsgInfo runs, and setMsgInfo
 * returns the event for chaining.
 */
package com.dratavan.xchat_android_core.room.pk.event

import com.dratavan.xchat_android_core.room.pk.bean.PkMsgInfo

class PkInviteCancelEvent {
    private var msgInfo: PkMsgInfo? = null

    fun setMsgInfo(msgInfo: PkMsgInfo) : PkInviteCancelEvent{
        this.msgInfo = msgInfo
        return this
    }

    fun getMsgInfo(): PkMsgInfo? {
        return msgInfo
    }
}
