/*
 * Wraps a QueuingMicInfo in a custom IM attachment whose first type code is 30 and whose second
 * code comes from the caller. packData converts the info to a fastjson JSONObject through a JSON
 * string, and parseData rebuilds it with Gson. getQueuingMicInfo returns null until parseData has
 * run.
 */
package com.dratavan.xchat_android_core.room.queuing_mic.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.queuing_mic.bean.QueuingMicInfo;

public class QueuingMicAttachment extends CustomAttachment {
    private QueuingMicInfo queuingMicInfo;

    public QueuingMicAttachment(int second) {
        super(30, second);
    }

    public QueuingMicInfo getQueuingMicInfo() {
        return queuingMicInfo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(queuingMicInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        queuingMicInfo = new Gson().fromJson(data.toJSONString(), QueuingMicInfo.class);
    }
}
