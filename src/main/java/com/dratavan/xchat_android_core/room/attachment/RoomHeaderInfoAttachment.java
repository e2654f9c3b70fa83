/*
 * Attachment for the info shown in a room's top header area, using type 61 and subtype 611;
 * parseData maps the payload to a RoomHeaderInfo exposed through Lombok's generated accessors.
 */
package com.dratavan.xchat_android_core.room.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomHeaderInfo;

import json.JsonUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 房间顶部指定区域信息
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RoomHeaderInfoAttachment extends CustomAttachment {
    private RoomHeaderInfo roomHeaderInfo;
    public RoomHeaderInfoAttachment() {
        super(61, 611);
    }

    @Override
    protected void parseData(JSONObject data) {
        // A failed mapping is only printed and leaves roomHeaderInfo as it was, null if nothing
        // parsed before.
        try {
            roomHeaderInfo = JsonUtils.fromJson(data.toJSONString(), RoomHeaderInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
