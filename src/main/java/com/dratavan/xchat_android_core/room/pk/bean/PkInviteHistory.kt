/*
 * Pairs two PkInviteRoomInfo lists; each defaults to empty when omitted.
 */
package com.dratavan.xchat_android_core.room.pk.bean

data class PkInviteHistory(val pkInviteList:List<PkInviteRoomInfo> = arrayListOf(),
                           val pkInviteRecordList:List<PkInviteRoomInfo> = arrayListOf())
