package com.dratavan.xchat_android_core.room.bean

/**
 * 房间时间数据.
 */
data class RoomTimeInfo(
        val showStatus: Boolean = false,
        val taskDesc: String = "",
        /** 人气值 */
        val popularity: Long = 0,
        /** 累计收到 */
        val receiveCount: Int = 0,
        val uid: Long = 0,
        val avatar: String = "",
        val taskList: List<RoomTaskInfo> = arrayListOf(),
        /** 奖励列表 */
        var locationList: List<RoomRewardInfo>? = null,
        /** 记录经过计算后的差值时间*/
        var locationTime: Long = 0L,
        /** taskList计算的位置*/
        var locationTaskListPosition: Int = 0,
        /** 上次的时间 */
        var oldCurrentTimeMillis: Long = 0,
        val contributeList: List<String> = ArrayList(),
        val inRoomContributeVo: List<RoomContributeInfo> = ArrayList(),
)
