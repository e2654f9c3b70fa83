/*
 * Parses the payload into an AssistantMsgInfo. The getters return "" or 0 when no message was
 * parsed, so callers need no null checks.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.im.custom.bean.AssistantMsgInfo
import json.JsonUtils

/**
 * 作用描述 小助手消息
 */
class AssistantAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_ASSISTANT_MSG,
    CustomAttachment.CUSTOM_MSG_ASSISTANT_COMMON_MSG) {

    var msg: AssistantMsgInfo? = null

    override fun parseData(data: JSONObject) {
        // The base class parses first, then the whole payload is read again into msg.
        super.parseData(data)
        msg = JsonUtils.fromJson(data.toJSONString(), AssistantMsgInfo::class.java)
    }

    fun getText(): String {
        return msg?.msg ?: ""
    }

    fun getTitle(): String {
        return msg?.title ?: ""
    }

    /**
     * Returns 0 when msg is null or has no routerType.
     */
    fun getRouterType(): Int {
        return msg?.routerType ?: 0
    }

    fun getRouterValue(): String {
        return msg?.routerValue ?: ""
    }
}
