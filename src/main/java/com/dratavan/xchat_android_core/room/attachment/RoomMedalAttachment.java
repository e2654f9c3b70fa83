/*
 * Attachment carrying a RoomMedal whose type and subtype are chosen by the caller, since the
 * constructor passes both straight to CustomAttachment; parseData fills the medal from the
 * payload.
 */
package com.dratavan.xchat_android_core.room.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomMedal;

import json.JsonUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RoomMedalAttachment extends CustomAttachment {
    private RoomMedal mRoomMedal;

    public RoomMedalAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Mapping errors are printed and swallowed, leaving mRoomMedal unchanged.
        try {
            mRoomMedal = JsonUtils.fromJson(data.toJSONString(), RoomMedal.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
