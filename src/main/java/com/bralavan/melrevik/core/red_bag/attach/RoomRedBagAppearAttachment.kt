package com.bralavan.melrevik.core.red_bag.attach

import com.alibaba.fastjson.JSONObject
import com.bralavan.melrevik.core.red_bag.bean.SendRedBagInfo
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import json.JsonUtils

class RoomRedBagAppearAttachment : CustomAttachment(78, 781) {

    /**
     * Filled only in parseData. As a lateinit, reading it earlier throws instead of returning
     * null.
     */
    lateinit var info: SendRedBagInfo

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        info = JsonUtils.fromJson(data?.toJSONString(), SendRedBagInfo::class.java)
    }


}
