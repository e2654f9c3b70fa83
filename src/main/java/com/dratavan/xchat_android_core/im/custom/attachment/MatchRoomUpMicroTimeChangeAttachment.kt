/*
 * Holds a MatchRoomTimeInfo under caller-chosen type ids. fastjson packs it and Gson parses it, so
 * the field names must map the same way in both libraries.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.MatchRoomTimeInfo

class MatchRoomUpMicroTimeChangeAttachment(first: Int, second: Int) : CustomAttachment(first, second) {

    var info: MatchRoomTimeInfo? = null

    /**
     * A null info makes the cast fail.
     */
    override fun packData(): JSONObject = JSON.toJSON(info) as JSONObject

    override fun parseData(data: JSONObject?) {
        // The base parseData is skipped. Null data yields a null info.
        info = Gson().fromJson(data?.toJSONString(), MatchRoomTimeInfo::class.java)
    }
}
