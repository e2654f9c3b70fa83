/*
 * Event that carries the PkInviteRecordInfo for an incoming PK invite.
 */
package com.dratavan.xchat_android_core.room.pk.event

import com.dratavan.xchat_android_core.room.pk.bean.PkInviteRecordInfo

class PkBeInviteEvent(var pkInviteRecordInfo: PkInviteRecordInfo)
