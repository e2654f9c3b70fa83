/*
 * Maps a custom message's JSON payload onto a TeamBattleDataInfo once the base class has parsed
 * its own part.
 */
package com.dratavan.xchat_android_core.room.team_battle.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.team_battle.bean.TeamBattleDataInfo
import json.JsonUtils

class RoomTeamBattleAttachment : CustomAttachment(83
        , 831) {

    var teamBattleDataInfo: TeamBattleDataInfo? = null

    override fun parseData(data: JSONObject) {
        super.parseData(data)
        // The whole payload object, not a nested key, is serialized back to a string and mapped
        // onto the bean.
        teamBattleDataInfo = JsonUtils.fromJson(data.toJSONString(), TeamBattleDataInfo::class.java)
    }
}
