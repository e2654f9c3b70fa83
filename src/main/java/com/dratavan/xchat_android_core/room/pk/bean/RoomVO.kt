/*
 * Holds the data for a two-room PK display: the unprefixed fields describe one room and the
 * right-prefixed fields its opponent, while type selects the display phase. It is a Serializable
 * data class, so equals, hashCode and copy cover every constructor field.
 */
package com.dratavan.xchat_android_core.room.pk.bean

import com.dratavan.xchat_android_core.user.bean.BaseUserInfo
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument instance is valid, and each instance gets its
 * own empty pkUserRankList.
 */
data class RoomVO constructor(
    var uid: Long = 0,
    var roomId: Long= 0,
    var avatar: String= "",
    var danIcon: String= "",
    var roomName: String= "",
    var pkValue: Long = 0,
    var diffPkValue: String = "",
    /**
     * 积分
     */
    var plusIntegral: String= "",
    var diffPlusValue: String= "",
    var pkUserRankList: List<BaseUserInfo> = ArrayList(),
    var pkMvpUser: BaseUserInfo? = null,
    /**
     * 今日排名
     */
    var todayRank: Int = 0,
    /**
     * 本周排名
     */
    var thisWeekRank: Int = 0,
    /**
     * 本周积分
     */
    var weekIntegral: Int = 0,
    /**
     * 加成倍率剩余时长
     */
    var addRateExpire: Long = 0,


    var rightUid: Long = 0,
    var rightRoomId: Long= 0,
    var rightAvatar: String= "",
    var rightDanIcon: String= "",
    var rightRoomName: String= "",
    /**
     * 右边房间PK值
     */
    var rightPkValue: Long= 0,
    /**
     * 右边房间积分
     */
    var rightPlusIntegral: String= "",
    /**
     * 右边房间加成倍率剩余时长
     */
    var rightAddRateExpire: Long = 0,
    /**
     * 显示类型区分1开始动画2变化3还原
     */
    var type: Int = 0,
    /**
     * 上方标题
     */
    var titleTop: String= "",
    /**
     * 下方标题
     */
    var titleDown: String= "",
    /**
     * svg路径
     */
    var magicSvgUrl: String= "",
    var magicSvgExpire: Long = 0,
):Serializable {

    /**
     * Type 3 means restore; the default type 0 matches none of these three checks.
     */
    fun isEndType() = type == 3

    /**
     * Type 1 means the start animation.
     */
    fun isStartType() = type == 1

    /**
     * Type 2 means a change of values.
     */
    fun isUpdateType() = type == 2

}
