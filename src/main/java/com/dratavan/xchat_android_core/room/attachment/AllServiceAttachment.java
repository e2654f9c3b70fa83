/*
 * Custom IM attachment for an all-service notification: the constructor fixes its type and
 * subtype, and parseData maps the received payload to an AllServiceInfo that getAllServiceInfo
 * returns.
 */
package com.dratavan.xchat_android_core.room.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.AllServiceInfo;

import json.JsonUtils;

public class AllServiceAttachment extends CustomAttachment {
    private AllServiceInfo allServiceInfo;
    public AllServiceAttachment() {
        super(CUSTOM_MSG_ALL_SERVICE, CUSTOM_MSG_SUB_ALL_SERVICE_NOTIFICATION);
    }

    public AllServiceInfo getAllServiceInfo() {
        return allServiceInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // The fastjson object is turned back into a string for JsonUtils to map; the field stays
        // null until a payload is parsed.
        allServiceInfo = JsonUtils.fromJson(data.toJSONString(), AllServiceInfo.class);
    }
}
