/*
 * Wraps a RoomQueueMsgData payload as a custom IM attachment, converting it to and from a fastjson
 * JSONObject.
 */
package com.dratavan.xchat_android_core.bean.attachmsg

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomQueueMsgData
import json.JsonUtils

open class RoomQueueMsgAttachment : CustomAttachment {

    var roomQueueMsgData: RoomQueueMsgData? = null


    override fun packData(): JSONObject {
        // Serialises to a string and parses it back, so fastjson builds the JSONObject from the
        // bean's properties.
        return JSON.parseObject(JSON.toJSONString(roomQueueMsgData))
    }

    override fun parseData(data: JSONObject) {
        // Parses with JsonUtils rather than fastjson, so field mapping follows that library's
        // rules.
        roomQueueMsgData = JsonUtils.fromJson(data.toJSONString(), RoomQueueMsgData::class.java)
    }

    constructor(first: Int, second: Int) : super(first, second)
}
