package com.dratavan.xchat_android_core.room.match_room.bean

import androidx.annotation.Keep
import java.io.Serializable

// 推荐列表信息
@Keep
data class MatchRoomMicLampUser(
    var avatar: String = "", // 头像
    var uid: Long = 0,
    var position: Int = 0, // 房间空闲麦位 在灯海中的绝对位置
    var state: Int = 0, // 麦位状态 0灭 1亮
    var roomId: String = "",
    var province: String = "", // 用户心仪省份
    var city: String = "", // 用户心仪城市
    var select: Boolean = false): Serializable {

    /**
     * 灯灭
     */
    fun isLightOff() = state == 0

    /**
     * 灯亮
     */
    fun isLightUp() = state == 1
}
