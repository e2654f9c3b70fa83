/*
 * Custom attachment under CUSTOM_MSG_LEVEL_UP with the CUSTOM_MSG_ROOM_SEND_LEVEL_GIFT sub-type,
 * whose parseData reads its JSON into a GiftInfo.
 */
package com.dratavan.xchat_android_core.room.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.gift.bean.GiftInfo
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import json.JsonUtils

/**
 * Function: 房间内礼物通知 Custom messageType 24 sencond 247
 */
class RoomSendLevelGiftAttachment  : CustomAttachment(CustomAttachment.CUSTOM_MSG_LEVEL_UP, CustomAttachment.CUSTOM_MSG_ROOM_SEND_LEVEL_GIFT) {

    lateinit var info: GiftInfo

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        // The JSON object is serialized to a string and parsed again; a null obj passes null to
        // fromJson.
        info = JsonUtils.fromJson(obj?.toJSONString(), GiftInfo::class.java)
    }
}
