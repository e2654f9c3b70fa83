/*
 * Room task state with its countdown and reward list; rewardList defaults to an empty list and is
 * never null.
 */
package com.dratavan.xchat_android_core.room.bean

data class RoomTaskInfo(
    val receiveStatus:Boolean = false,
    val countdownTime:Int = 0,
    val countDownTimeStr:String = "",
    val rewardList:List<RoomRewardInfo> = arrayListOf(),
    val taskId:Int = 0,
)
