/*
 * Runs the base parsing, then reads the full payload into a NotifyMessContentInfo with Gson. The
 * two codes are supplied by the caller.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.im.custom.bean.NotifyMessContentInfo

/**
 * 红包消息
 */
class RoomRedPacketAttachment(first: Int, second: Int) : CustomAttachment(first, second) {

    var contentInfo: NotifyMessContentInfo? = null// 红包通知


    override fun parseData(data: JSONObject) {
        // The base class handles the data first, and only then is contentInfo replaced.
        super.parseData(data)
        contentInfo = Gson().fromJson(data.toJSONString(), NotifyMessContentInfo::class.java)
    }

}
