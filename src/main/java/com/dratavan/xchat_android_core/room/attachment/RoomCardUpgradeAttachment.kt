/*
 * Custom attachment under the CUSTOM_MSG_LEVEL_UP type with the CUSTOM_MSG_ROOM_CARD_UPGRADE
 * sub-type, whose parseData reads its JSON into a RoomCardUpgradeInfo.
 */
package com.dratavan.xchat_android_core.room.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomCardUpgradeInfo
import json.JsonUtils

/**
 * Function: 房间内卡片升级 Custom messageType 24 sencond 246
 */
class RoomCardUpgradeAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_LEVEL_UP, CustomAttachment.CUSTOM_MSG_ROOM_CARD_UPGRADE) {

    /**
     * Because it is lateinit, reading info before parseData has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var info: RoomCardUpgradeInfo

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        info = JsonUtils.fromJson(obj?.toJSONString(), RoomCardUpgradeInfo::class.java)
    }
}
