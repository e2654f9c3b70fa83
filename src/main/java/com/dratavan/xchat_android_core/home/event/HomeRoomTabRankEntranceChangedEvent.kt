package com.dratavan.xchat_android_core.home.event

import com.dratavan.xchat_android_core.user.bean.UserInfo

/**
 * 无呼吸麦房间tab榜单入口变化了
 */
data class HomeRoomTabRankEntranceChangedEvent(val userInfo: UserInfo?)
