/*
 * Fills uid, nick and desc from a reward payload after the base class has run its own parsing.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment

/**
 * 印记接受 打赏
 */
class ReceiveFireRewardAttachment(var uid: Long = 0, var nick: String = "", var desc: String = "")
    : CustomAttachment(20, 205) {

    override fun parseData(obj: JSONObject?) {
        super.parseData(obj)
        // Absent keys fall back to the constructor defaults. For example, a payload without "nick"
        // gives nick = "", and a null object resets all three fields.
        uid = obj?.getLong("uid") ?: 0
        nick = obj?.getString("nick") ?: ""
        desc = obj?.getString("desc") ?: ""
    }
}
