/*
 * The caller picks the type and subtype, so this one class can serve several message kinds that
 * carry a UserInfo.
 */
package com.dratavan.xchat_android_core.im.custom.attachment

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.gson.Gson
import com.dratavan.xchat_android_core.im.custom.CustomAttachment
import com.dratavan.xchat_android_core.user.bean.UserInfo

class CommonUserInfoAttachment(first: Int, second: Int) : CustomAttachment(first, second) {

    var info: UserInfo? = null

    /**
     * Fails on the cast if info is still null.
     */
    override fun packData(): JSONObject = JSON.toJSON(info) as JSONObject

    override fun parseData(data: JSONObject?) {
        // Null data gives a null string, and Gson then sets info to null.
        info = Gson().fromJson(data?.toJSONString(), UserInfo::class.java)
    }

}
