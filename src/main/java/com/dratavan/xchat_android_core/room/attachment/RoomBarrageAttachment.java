/*
 * Carries an in-room barrage message as an all-service attachment with the barrage subtype.
 * packData turns the RoomBarrageInfo into JSON for sending, and parseData turns received JSON back
 * into it.
 */
package com.dratavan.xchat_android_core.room.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomBarrageInfo;

import json.JsonUtils;

/**
 * 房间内弹幕消息
 */
public class RoomBarrageAttachment extends CustomAttachment {

    private RoomBarrageInfo info;

    public RoomBarrageAttachment() {
        super(CUSTOM_MSG_ALL_SERVICE, CUSTOM_MSG_SUB_ALL_SERVICE_BARRAGE);
    }

    @Override
    protected JSONObject packData() {
        // Round-trips info through a JSON string to get a JSONObject; packData reads whatever info
        // holds, so setInfo should be called before packing.
        return JSON.parseObject(JSON.toJSONString(info));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        info = JsonUtils.fromJson(data.toJSONString(), RoomBarrageInfo.class);
    }

    public RoomBarrageInfo getInfo() {
        return info;
    }

    public void setInfo(RoomBarrageInfo info) {
        this.info = info;
    }
}
