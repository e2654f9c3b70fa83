/*
 * Turns an incoming new-user login push into a NewUserLoginPushInfo. It writes the whole JSON
 * object back to text and hands that text to JsonUtils.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSONObject
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.medal.horn.bean.NewUserLoginPushInfo
import json.JsonUtils

/**
 * 新人登录推送
 **/
class NewUserLoginPushAttachment(var info: NewUserLoginPushInfo? = null) : CustomAttachment(84, 844) {

     override fun parseData(obj: JSONObject?) {
         info = JsonUtils.fromJson(obj?.toJSONString(), NewUserLoginPushInfo::class.java)
     }

}
