/*
 * Carries one PK message: text, sender nick and uid, room id, gift name and gift count. It is
 * Serializable so it can travel through Java serialization, and its equality covers all six
 * fields.
 */
package com.dratavan.xchat_android_core.room.pk.bean

import java.io.Serializable

/**
 * @desc PKmsg消息体
 */
data class PkMsgInfo(
    var msg: String = "",
    var nick: String = "",
    var uid: Long = 0,
    var roomId: Long = 0,
    var giftName: String = "",
    var giftNum: Int = 0
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkMsgInfo) return false

        if (msg != other.msg) return false
        if (nick != other.nick) return false
        if (uid != other.uid) return false
        if (roomId != other.roomId) return false
        if (giftName != other.giftName) return false
        if (giftNum != other.giftNum) return false

        return true
    }

    /**
     * Folds each field with multiplier 31 in declaration order; giftNum is added directly as an
     * Int, covering the same fields equals compares.
     */
    override fun hashCode(): Int {
        var result = msg.hashCode()
        result = 31 * result + nick.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + giftName.hashCode()
        result = 31 * result + giftNum
        return result
    }
}
