/*
 * Parses a CouplingMatchPrivateChatCard for type 57, subtype 573. Only parseData assigns it, so
 * the card always reflects the last payload received.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.match_room.bean.CouplingMatchPrivateChatCard
import json.JsonUtils

/**
 * CP匹配房 - 私聊卡片
 *
 */
class MatchRoomPrivateChatAttachment : CustomAttachment(
    57,
    573,
) {

    var privateChatData: CouplingMatchPrivateChatCard? = null
        private set

    override fun parseData(data: JSONObject?) {
        // The base class parses first, then the same JSON is read into the card.
        super.parseData(data)
        privateChatData = JsonUtils.fromJson(data?.toJSONString(), CouplingMatchPrivateChatCard::class.java)
    }
}
