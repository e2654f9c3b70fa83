/*
 * Red-bag chat-room attachment for the CUSTOM_MSG_SUB_RED_NUM subtype; parseData maps its JSON
 * payload to a RedBagNumUpdateInfo held in info.
 */
package com.bralavan.melrevik.core.red_bag.attach

import com.alibaba.fastjson.JSONObject
import com.bralavan.melrevik.core.red_bag.bean.RedBagNumUpdateInfo
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import json.JsonUtils

class RoomRedBagNumUpdateAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_RED_BAG, CustomAttachment.CUSTOM_MSG_SUB_RED_NUM) {

    /**
     * Reading it before parseData throws UninitializedPropertyAccessException.
     */
    lateinit var info: RedBagNumUpdateInfo

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        info = JsonUtils.fromJson(data?.toJSONString(), RedBagNumUpdateInfo::class.java)
    }

}
