/*
 * Extends CarAttachment with type 57, subtype 576, and adds the PickResult read from the payload.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.room.match_room.bean.PickResult
import json.JsonUtils

/**
 * CP匹配房 - 选择结果
 *
 */
class MatchRoomPickAttachment : CarAttachment(
    57,
    576,
) {

    var pickResult: PickResult? = null
        private set

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        // Runs after the CarAttachment parsing and reads the whole payload as a PickResult.
        pickResult = JsonUtils.fromJson(data?.toJSONString(), PickResult::class.java)
    }
}
