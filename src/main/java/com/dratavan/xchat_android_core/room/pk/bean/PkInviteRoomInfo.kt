/*
 * Holds one room entry for the PK invite list, with defaults for every field so an instance can be
 * built empty.
 */
package com.dratavan.xchat_android_core.room.pk.bean

/**
 * @desc pk邀请房间列表信息
 */
data class PkInviteRoomInfo(
    var roomId: Long = 0,
    var erbanNo: Long = 0,
    var title: String = "",
    var avatar: String = "",
    var pkStatus: Boolean = false,
    var pkStatusIconV2: String = "",
    var pkSwitch: Boolean = false,
    var gender: Int = 2,
    var hasPrettyErbanNo: Boolean = false
) {
    /**
     * Only roomId and erbanNo decide equality, so entries differing just in title, status or
     * avatar compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkInviteRoomInfo) return false

        if (roomId != other.roomId) return false
        if (erbanNo != other.erbanNo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + erbanNo.hashCode()
        return result
    }
}
