/*
 * Extends CarAttachment with type 57, subtype 575, and adds the MaleUpTips parsed from the
 * payload.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.room.match_room.bean.MaleUpTips
import json.JsonUtils

/**
 * CP匹配房 - 男嘉宾上麦提示
 *
 */
class MatchRoomMaleUpAttachment : CarAttachment(
    57,
    575,
) {

    var up: MaleUpTips? = null
        private set

    override fun parseData(data: JSONObject?) {
        // CarAttachment's own parsing runs first, then the same data is read into up.
        super.parseData(data)
        up = JsonUtils.fromJson(data?.toJSONString(), MaleUpTips::class.java)
    }
}
