/*
 * Parses the mic-slot marquee user for type 57, subtype 574 from the payload.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomMicLampUser
import json.JsonUtils

/**
 * CP匹配房 - 麦位跑马灯
 *
 */
class MatchRoomLampAttachment : CustomAttachment(
    57,
    574,
) {

    var lamp: MatchRoomMicLampUser? = null
        /**
         * Only parseData assigns it. Outside code can read it but not replace it.
         */
        private set

    override fun parseData(data: JSONObject?) {
        // The base parsing runs before the full payload is read into lamp.
        super.parseData(data)
        lamp = JsonUtils.fromJson(data?.toJSONString(), MatchRoomMicLampUser::class.java)
    }
}
