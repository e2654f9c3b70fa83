/*
 * Carries an AllServiceGiftInfo under type 84, subtype 842. Parsing always marks the info as a
 * sign-in prize.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo
import json.JsonUtils

class AllServiceSignPrizeAttachment : CustomAttachment(
        84,
        842) {

    /**
     * Must be assigned or parsed before packData is called.
     */
    lateinit var allServiceGiftInfo: AllServiceGiftInfo

    override fun packData(): JSONObject = JSON.parseObject(JsonUtils.toJson(allServiceGiftInfo))

    override fun parseData(data: JSONObject) {
        allServiceGiftInfo = JSON.parseObject(data.toJSONString(), AllServiceGiftInfo::class.java)
        // Set after parsing, so any isSignPrize value in the payload is overwritten with true. The
        // flag does not need to be sent.
        this.allServiceGiftInfo.isSignPrize = true
    }


}
