/*
 * Reads the single "msg" string of an invitation-completed message. A null object or a missing key
 * leaves msg null, and only parsing is overridden here.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment

/**
 *  邀请完成
 **/
class MatchingInvitationCompletedAttachment(
        var msg: String? = null) : CustomAttachment(CustomAttachment.CUSTOM_MSG_MATCH, CustomAttachment.CUSTOM_MSG_MATCHING_INVITATION_COMPLETED) {

    override fun parseData(obj: JSONObject?) {
        msg = obj?.getString("msg")
    }

}
