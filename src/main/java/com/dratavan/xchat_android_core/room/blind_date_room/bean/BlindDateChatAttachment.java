/*
 * Custom IM attachment carrying a BlindDateSuccessInfo, tagged with the blind-date room type and
 * its private-chat subtype. packData turns info into a fastjson JSONObject by serializing it to a
 * string and parsing that back. parseData lets the base class parse first, then rebuilds info from
 * the same JSON through JsonUtils.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import json.JsonUtils;

public class BlindDateChatAttachment extends CustomAttachment {

    private BlindDateSuccessInfo info;

    public BlindDateChatAttachment() {
        super(CUSTOM_MSG_BLIND_DATE_ROOM, CUSTOM_MSG_SUB_BLIND_DATE_ROOM_PRIVATE_CHAT);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(info));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        info = JsonUtils.fromJson(data.toJSONString(), BlindDateSuccessInfo.class);
    }

    public BlindDateSuccessInfo getInfo() {
        return info;
    }

    public void setInfo(BlindDateSuccessInfo info) {
        this.info = info;
    }
}
