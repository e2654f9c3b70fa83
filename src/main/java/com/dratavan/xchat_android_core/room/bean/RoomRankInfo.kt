/*
 * One row of a room ranking: the user, their score and gap to the previous rank, plus details of
 * the room they are in.
 */
package com.dratavan.xchat_android_core.room.bean

data class RoomRankInfo(
    val uid:Long = 0L,
    val ranking:Int = 0,
    val score:Int = 0,
    val nick:String = "",
    val gender:Int = 1,
    val avatar:String = "",
    val diff:Int = 0,//距离前一名的差距
    val roomStatusDesc:String = "",//房间状态描述
    val pkStatusIconV2:String = "",//房间状态图标
    val inRoomId:Long = 0L,//所在房间ID
    val roomTag:String = "",//房间标签
    val roomType:Int = 0,//房间类型
)
