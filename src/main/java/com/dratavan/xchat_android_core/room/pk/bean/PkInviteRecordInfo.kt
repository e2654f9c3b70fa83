/*
 * Holds one serializable PK invite record: inviter uid and nick, message, record id, inviting and
 * invited room ids, and pkTime kept as text.
 */
package com.dratavan.xchat_android_core.room.pk.bean

import java.io.Serializable

data class PkInviteRecordInfo(var nick: String = "",
                              var msg: String = "",
                              var inviteUid: Long = 0,
                              var inviteRecordId: Long = 0,
                              var inviteRoomId: Long = 0,
                              var beInviteRoomId: Long = 0,
                              var pkTime: String = ""
) : Serializable
