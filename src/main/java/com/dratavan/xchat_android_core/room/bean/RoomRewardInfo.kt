/*
 * One reward entry of a room task, linked to its task by taskId.
 */
package com.dratavan.xchat_android_core.room.bean

data class RoomRewardInfo(
    val taskId:Int = 0,
    val rewardDesc:String = "",
    val rewardIcon:String = ""
)
