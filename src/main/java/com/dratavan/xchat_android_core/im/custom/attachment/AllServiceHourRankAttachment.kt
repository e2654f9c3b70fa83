/*
 * Carries an AllServiceGiftInfo under type 84, subtype 843. parseData fills info from the message
 * payload, and packData turns it back into JSON.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo
import json.JsonUtils

/**
 * 当前时段全服荣耀榜 - 在房间内队列出现
 *
 */
class AllServiceHourRankAttachment : CustomAttachment(
    84,
    843) {

    /**
     * If packData runs before info is assigned or parsed, it throws.
     */
    lateinit var info: AllServiceGiftInfo

    /**
     * Serializes with JsonUtils, then reparses with fastjson to get a JSONObject.
     */
    override fun packData(): JSONObject = JSON.parseObject(JsonUtils.toJson(info))

    override fun parseData(data: JSONObject) {
        info = JSON.parseObject(data.toJSONString(), AllServiceGiftInfo::class.java)
    }


}
