/*
 * Custom IM attachment with its first type fixed at 72 and its second type given by the
 * constructor argument, carrying a BlindDateRoomDataInfo. packData writes dataInfo's fields as
 * JSON, and parseData reads the whole payload back into a new object.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import json.JsonUtils;

public class BlindDateRoomDataAttachment extends CustomAttachment {

    private BlindDateRoomDataInfo dataInfo;

    public BlindDateRoomDataAttachment(int second) {
        super(72, second);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(dataInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        // This is the only place dataInfo is assigned, since the class has no setter.
        dataInfo = JsonUtils.fromJson(data.toJSONString(), BlindDateRoomDataInfo.class);
    }

    public BlindDateRoomDataInfo getDataInfo() {
        return dataInfo;
    }
}
