/*
 * Red-bag chat-room attachment for the full-service subtype; parseData maps its JSON payload to a
 * RedBagAllServiceNotifyInfo held in info.
 */
package com.bralavan.melrevik.core.red_bag.attach

import com.alibaba.fastjson.JSONObject
import com.bralavan.melrevik.core.red_bag.bean.RedBagAllServiceNotifyInfo
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import json.JsonUtils

class RoomRedBagAllServiceAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_RED_BAG, CustomAttachment.CUSTOM_MSG_SUB_RED_BAG_FULL_SERVICE) {

    /**
     * Unset until parseData runs; earlier reads throw.
     */
    lateinit var info: RedBagAllServiceNotifyInfo

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        info = JsonUtils.fromJson(data?.toJSONString(), RedBagAllServiceNotifyInfo::class.java)
    }

}
