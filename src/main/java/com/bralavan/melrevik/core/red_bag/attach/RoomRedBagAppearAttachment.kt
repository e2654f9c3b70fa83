/*
 * Red-bag chat-room attachment for the appear subtype; parseData maps its JSON payload to a
 * SendRedBagInfo held in info.
 */
package com.bralavan.melrevik.core.red_bag.attach

import com.alibaba.fastjson.JSONObject
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import json.JsonUtils

class RoomRedBagAppearAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_RED_BAG, CustomAttachment.CUSTOM_MSG_SUB_RED_BAG_APPEAR) {

    lateinit var info: SendRedBagInfo

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        // A null payload passes null on to JsonUtils.
        info = JsonUtils.fromJson(data?.toJSONString(), SendRedBagInfo::class.java)
    }


}
