/*
 * Wraps a room-chat mention as one Bean that forms the whole payload. fastjson writes it out and
 * Gson reads it back in.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dratavan.xchat_android_core.im.custom.CustomAttachment

class RoomAitUserAttachment(var info: Bean? = null) :
        CustomAttachment(CustomAttachment.CUSTOM_MSG_HEADER_ROOM_CHAT, CustomAttachment.CUSTOM_MSG_SUB_ROOM_CHAT_AIT) {

    override fun packData(): JSONObject {
        return JSON.parseObject(JSON.toJSONString(info))
    }

    override fun parseData(data: JSONObject) {
        // toString on a fastjson JSONObject yields its JSON text, which Gson maps onto the atUids,
        // atNames and content fields by name.
        info = Gson().fromJson(data.toString(), Bean::class.java)
    }

    data class Bean(val atUids: List<String>, val atNames: List<String>, val content: String)
}
