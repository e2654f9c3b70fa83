package com.dratavan.xchat_android_core.room.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomRelationLevelUpInfo
import json.JsonUtils

/**
 * Function: 房间熟悉度升级 Custom messageType 24 sencond 245
 */
class RoomRelationLevelUpAttachment : CustomAttachment(24, 245) {

    /**
     * Unset until parseData runs, so earlier reads throw; the whole payload object is mapped onto
     * it.
     */
    lateinit var info: RoomRelationLevelUpInfo

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        info = JsonUtils.fromJson(obj?.toJSONString(), RoomRelationLevelUpInfo::class.java)
    }
}
