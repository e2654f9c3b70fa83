/*
 * Data holder pairing two user ids and avatars with a time span, numbers, statuses and detail
 * entries.
 */
package com.dratavan.xchat_android_core.room.relationship.bean

data class CoupleTaskInfo(
        val taskId: String = "",
        val uidAvatar: String = "",
        val matchUidAvatar: String = "",
        val uid: Long = 0,
        val matchUid: Long = 0,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val radishNum: Int = 0,
        val status: Int = 0,
        val receiveStatus: Int = 0,
        val detailList: List<CoupleDetailInfo> = arrayListOf()
)
