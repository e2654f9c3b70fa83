/*
 * Reads the waived match user id and round for type 57, subtype 578. Both stay 0 until parsed.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment

/**
 * CP匹配房 - 弃权结果
 *
 */
class MatchRoomWaiveAttachment : CustomAttachment(
    57,
    578,
) {

    var matchUid: Long = 0
        private set

    var round: Int = 0
        private set

    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        // getLong returns null for a missing key, so a missing key and null data both give 0.
        matchUid = data?.getLong("matchUid") ?: 0
        // getIntValue already returns 0 for a missing key, so the elvis only covers null data.
        round = data?.getIntValue("round") ?: 0
    }
}
