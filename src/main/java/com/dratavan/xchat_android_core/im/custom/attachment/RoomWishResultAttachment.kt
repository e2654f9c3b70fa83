/*
 * Reads a room wish result from the whole payload by turning the JSON object back into text for
 * JsonUtils. Only parsing is overridden.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.medal.horn.bean.RoomWishResult
import json.JsonUtils

/**
 *  房间许愿结果
 **/
class RoomWishResultAttachment(var result : RoomWishResult? = null) :
        CustomAttachment(CustomAttachment.CUSTOM_MSG_ROOM_WISH, CustomAttachment.CUSTOM_MSG_ROOM_WISH_RESULT) {

    override fun parseData(obj: JSONObject?) {
        // obj is nullable, so a null payload hands a null string to JsonUtils.
        result = JsonUtils.fromJson(obj?.toJSONString(), RoomWishResult::class.java)
    }

}
