/*
 * Holds a BottleMatchInfo for type CUSTOM_MSG_BOTTLE with the match subtype. fastjson packs it and
 * Gson parses it back.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.im.custom.bean.BottleMatchInfo

// 语音匹配的成功与否
class BottleMatchAttachment(var bottleMatchInfo: BottleMatchInfo? = null)
    : CustomAttachment(CustomAttachment.CUSTOM_MSG_BOTTLE,
        CustomAttachment.CUSTOM_MSG_BOTTLE_SUB_MATCH) {

    override fun packData(): JSONObject {
        // A null bottleMatchInfo makes the cast to JSONObject fail, so set it before packing.
        return JSON.toJSON(bottleMatchInfo) as JSONObject
    }

    override fun parseData(data: JSONObject?) {
        // Gson returns null for a null string, so null data leaves bottleMatchInfo null.
        bottleMatchInfo = Gson().fromJson(data?.toJSONString(), BottleMatchInfo::class.java)
    }

}
