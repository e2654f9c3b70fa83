/*
 * Holds the box prize notice parsed from the whole payload. The two codes come from the caller, so
 * one class can serve any code pair.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomBoxNotifyInfo
import json.JsonUtils

/**
 * 房间宝箱中奖消息
 */
class RoomBoxPrizeAttachment(first: Int, second: Int) : CustomAttachment(first, second) {

    /**
     * Only parseData writes this, because the setter is private.
     */
    var boxNotifyInfo: RoomBoxNotifyInfo? = null
        private set

    override fun parseData(jsonObject: JSONObject) {
        boxNotifyInfo = JsonUtils.fromJson(jsonObject.toJSONString(), RoomBoxNotifyInfo::class.java)
    }

}
