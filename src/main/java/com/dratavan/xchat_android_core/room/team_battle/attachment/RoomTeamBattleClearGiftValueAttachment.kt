/*
 * Maps a custom message's JSON payload onto a RoomGiftValue once the base class has parsed its own
 * part.
 */
package com.dratavan.xchat_android_core.room.team_battle.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue
import json.JsonUtils

class RoomTeamBattleClearGiftValueAttachment : CustomAttachment(
    83,
    832
) {

    var giftValue: RoomGiftValue? = null

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        // The whole payload object is serialized back to a string before it is mapped.
        giftValue = JsonUtils.fromJson(data.toJSONString(), RoomGiftValue::class.java)
    }
}
