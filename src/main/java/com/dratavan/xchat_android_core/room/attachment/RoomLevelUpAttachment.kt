/*
 * Custom attachment of type 24 whose sub-type comes from the constructor; parseData reads a
 * RoomLevelUpInfo and then sets its levelType from that sub-type.
 */
package com.dratavan.xchat_android_core.room.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.room.bean.RoomLevelUpInfo
import json.JsonUtils

/**
 * Function: 房间内房间升级 Custom messageType 24 sencond 243,244
 */
class RoomLevelUpAttachment(sec: Int) : CustomAttachment(24, sec) {

    lateinit var  info: RoomLevelUpInfo

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        info = JsonUtils.fromJson(obj?.toJSONString(), RoomLevelUpInfo::class.java)
        // Sub-type 243 gives levelType 1 and 244 gives 2; any other sub-type leaves levelType as
        // parsed.
        when(this.second) {
            243 -> info!!.levelType = 1
            244 -> info!!.levelType = 2
        }
    }

}
