/*
 * Reads the call message text for type 57, subtype 577.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment

/**
 * CP匹配房 - 呼叫主播消息
 *
 */
class MatchRoomCallingAnchorAttachment(var msg: String? = null) : CustomAttachment(
    57,
    577) {

    override fun parseData(data: JSONObject?) {
        // Null data or a missing "msg" key leaves msg null. The base parseData is not called here.
        msg = data?.getString("msg")
    }

}
