/*
 * Carries a Relationship under type 55, subtype 552. fastjson packs it and Gson parses it back.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.relationship.bean.Relationship

class MatchSuccessTipsAttachment(var info: Relationship? = null) : CustomAttachment(
        55,
        552) {

    /**
     * Throws on the cast when info is null.
     */
    override fun packData(): JSONObject = JSON.toJSON(info) as JSONObject

    override fun parseData(data: JSONObject?) {
        // Replaces info with whatever Gson parses from the payload. Null data gives null.
        info = Gson().fromJson(data?.toJSONString(), Relationship::class.java)
    }
}
