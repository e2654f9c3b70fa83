/*
 * Keeps a RoomTipInfo as the entire payload, writing it with fastjson and reading it with
 * JsonUtils. The caller chooses the codes.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomTipInfo
import json.JsonUtils

/**
 * 房间内部推送Tip
 */
class RoomTipAttachment(first: Int, second: Int) : CustomAttachment(first, second) {


    var tipsInfo: RoomTipInfo? = null

    /**
     * The tip's fields become the payload's top-level keys, which is the shape parseData reads
     * back.
     */
    override fun packData(): JSONObject {
        return JSON.parseObject(JSON.toJSONString(tipsInfo))
    }

    override fun parseData(data: JSONObject) {
        tipsInfo = JsonUtils.fromJson(data.toJSONString(), RoomTipInfo::class.java)
    }

}
