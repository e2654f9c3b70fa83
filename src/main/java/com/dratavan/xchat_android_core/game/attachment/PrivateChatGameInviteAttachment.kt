/*
 * Custom game-invite attachment that keeps the base parsing and only adds writing the raw received
 * JSON to the error log afterwards.
 */
package com.dratavan.xchat_android_core.game.attachment

import com.alibaba.fastjson.JSONObject
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.dratavan.xchat_android_core.im.custom.CustomAttachment

class PrivateChatGameInviteAttachment : CustomAttachment(CustomAttachment.CUSTOM_MSG_GAME, CustomAttachment.CUSTOM_MSG_GAME_INVITE) {
    override fun parseData(data: JSONObject?) {
        super.parseData(data)
        AbsNimLog.e("PrivateChatGameInviteAttachment", "data: $data")
    }
}
