/*
 * Carries a CoupleMatchingInvitation under type 55, subtype 551. JsonUtils serializes it, and
 * fastjson turns the result into the packed JSONObject.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.im.custom.bean.CoupleMatchingInvitation
import json.JsonUtils

class CoupleMatchingInvitationAttachment(var info: CoupleMatchingInvitation? = null) : CustomAttachment(
        55,
        551) {

    /**
     * Round-trips through a JSON string to get a fastjson JSONObject.
     */
    override fun packData(): JSONObject = JSON.parseObject(JsonUtils.toJson(info))

    override fun parseData(data: JSONObject?) {
        // Reads the whole payload as the invitation object.
        info = JsonUtils.fromJson(data?.toJSONString(), CoupleMatchingInvitation::class.java)
    }
}
