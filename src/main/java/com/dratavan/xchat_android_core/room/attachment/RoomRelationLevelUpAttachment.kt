/*
 * Custom attachment under CUSTOM_MSG_LEVEL_UP with the CUSTOM_MSG_RELATION_LEVEL_UP_TIPS sub-type;
 * parseData turns the JSON object back into a string and reads it as a RoomRelationLevelUpInfo.
 */
package com.dratavan.xchat_android_core.room.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomRelationLevelUpInfo
import json.JsonUtils

/**
 * Function: 房间熟悉度升级 Custom messageType 24 sencond 245
 */
class RoomRelationLevelUpAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_LEVEL_UP, CustomAttachment.CUSTOM_MSG_RELATION_LEVEL_UP_TIPS) {

    /**
     * Because it is lateinit, reading info before parseData runs throws.
     */
    lateinit var info: RoomRelationLevelUpInfo

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        info = JsonUtils.fromJson(obj?.toJSONString(), RoomRelationLevelUpInfo::class.java)
    }
}
