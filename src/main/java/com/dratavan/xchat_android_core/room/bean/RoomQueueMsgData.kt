package com.dratavan.xchat_android_core.room.bean

import com.dratavan.xchat_android_core.bean.RoomQueueInfo
import java.io.Serializable

/**
 * 房间麦序队列操作的实体对象
 */
class RoomQueueMsgData(
    /**
     * 操作后的麦序信息
     */
    var roomQueueInfo: RoomQueueInfo? = null,
    var uid: String? = null,
    var micPosition: Int = 0,
    var handleUid: Long = 0,
    var handleNick: String? = null,
    var targetNick: String? = null,
    var groupType: Int = 0,
    var msg: String? = null
) : Serializable
