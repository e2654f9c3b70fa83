/*
 * Custom attachment whose parseData lets the base class parse first, then reads the same JSON
 * object into a RoomBanTextInfo.
 */
package com.dratavan.xchat_android_core.room.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomBanTextInfo
import json.JsonUtils

class RoomBanTextAttachment : CustomAttachment(18, 183) {

    /**
     * Null until parseData runs, so callers must check it before use.
     */
    var banTextInfo: RoomBanTextInfo ?= null

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        banTextInfo = JsonUtils.fromJson(obj?.toJSONString(), RoomBanTextInfo::class.java)
    }
}
