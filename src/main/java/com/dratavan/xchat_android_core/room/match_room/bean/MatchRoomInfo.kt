package com.dratavan.xchat_android_core.room.match_room.bean

import androidx.annotation.Keep
import java.io.Serializable

// 匹配房间信息
@Keep
data class MatchRoomInfo(
        val anchorUid: Long = 0L,
        val uid: Long = 0L,
        val anchorNick: String= "",
        val nick: String= "",
        val avatar: String = "",
        val anchorAvatar: String= "",
        val loveCover: String= "",
        val loverTitle: String= "",
        val matchTime: String = "",// 匹配用时  秒数
        val entranceType: Int = 0, // 0：未匹配  2:匹配中  3:匹配成功
        val newFlag: Boolean = false,
        val loveAddress: String= "",
        val successVideo: String= "",
        val handSuccess: String= "",
        val successTitle: String= "",
        val relationType: Int = 0, // 0：无关系  1：已关注  2：互相关注
        var isInRoom: Boolean = false) : Serializable {

    /**
     * 匹配成功
     */
    fun isMatchSuccess() = entranceType == 3

    /**
     * 正在匹配中
     */
    fun isMatching() = entranceType == 2

}
