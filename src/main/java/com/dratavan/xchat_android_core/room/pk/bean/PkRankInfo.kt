/*
 * Describes one room's row on the PK leaderboard: the room's identity and name, its integral score
 * and rank, a dan icon, and one user's uid, nick, avatar and PK value. Equality and hashing use
 * every field, so a rank list compares unequal as soon as any shown value changes.
 */
package com.dratavan.xchat_android_core.room.pk.bean

/**
 * @desc PK榜房间单个信息
 */
data class PkRankInfo(
    var roomId: Long = 0,
    var avatar: String = "",
    var roomName: String = "",
    var integral: Int = 0,
    var rank: Int = 0,
    var danIcon: String = "",
    var userUid: Long = 0,
    var userNick: String = "",
    var userAvatar: String = "",
    var pkStatus: Boolean = false,
    var userPkValue: Long = 0
) {
    /**
     * Compares all eleven fields; unlike PkInviteRoomInfo, two rows for the same room with a
     * different rank or score are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkRankInfo) return false

        if (roomId != other.roomId) return false
        if (avatar != other.avatar) return false
        if (roomName != other.roomName) return false
        if (integral != other.integral) return false
        if (rank != other.rank) return false
        if (danIcon != other.danIcon) return false
        if (userUid != other.userUid) return false
        if (userNick != other.userNick) return false
        if (userAvatar != other.userAvatar) return false
        if (pkStatus != other.pkStatus) return false
        if (userPkValue != other.userPkValue) return false

        return true
    }

    /**
     * True for ranks 1 to 3 only; the default rank 0 and any negative rank do not count as
     * top three.
     */
    fun isTopTree(): Boolean {
        return rank in 1..3
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + roomName.hashCode()
        result = 31 * result + integral
        result = 31 * result + rank
        result = 31 * result + danIcon.hashCode()
        result = 31 * result + userUid.hashCode()
        result = 31 * result + userNick.hashCode()
        result = 31 * result + userAvatar.hashCode()
        // Maps pkStatus to 1 or 0; only userPkValue is folded after it, so flipping pkStatus
        // shifts the final hash by exactly 31.
        result = 31 * result + (if (pkStatus) 1 else 0)
        result = 31 * result + userPkValue.hashCode()
        return result
    }
}
