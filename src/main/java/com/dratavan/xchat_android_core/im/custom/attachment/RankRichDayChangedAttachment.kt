/*
 * Carries one UserInfo for a daily rich-rank change push. The user object is the entire payload
 * both when packing and when parsing.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.user.bean.UserInfo
import json.JsonUtils

/**
 * 排行榜土豪日榜变更推送
 */
class RankRichDayChangedAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_HEADER_TYPE_RANK, CustomAttachment.CUSTOM_MSG_SUB_TYPE_RANK_RICH_DAY_TOP_CHANGED) {

    var userInfo: UserInfo? = null
    /**
     * Serializes with JsonUtils and re-parses with fastjson, so the user's fields become the
     * payload's top-level keys.
     */
    override fun packData(): JSONObject {
        return JSON.parseObject(JsonUtils.toJson(userInfo))
    }

    /**
     * Mirrors packData by reading the whole payload back as one UserInfo.
     */
    override fun parseData(data: JSONObject) {
        userInfo = JSON.parseObject(data.toJSONString(), UserInfo::class.java)
    }
}
