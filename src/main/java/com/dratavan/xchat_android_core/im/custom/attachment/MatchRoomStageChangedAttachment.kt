/*
 * Parses a MatchRoomStage for type 57, subtype 572. The value is read-only outside this class and
 * is replaced on each parse.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.match_room.bean.MatchRoomStage
import json.JsonUtils

/**
 * CP匹配房 - 阶段变化
 *
 */
class MatchRoomStageChangedAttachment : CustomAttachment(
    57,
    572,
) {

    var stage: MatchRoomStage? = null
        private set

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        // A parse that yields null leaves stage null, so readers must handle a missing stage.
        stage = JsonUtils.fromJson(data?.toJSONString(), MatchRoomStage::class.java)
    }
}
