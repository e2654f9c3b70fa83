/*
 * Extends RoomInfoAttachment but overrides both packData and parseData. The payload is therefore a
 * flat RoomMessageViewNoticeInfo, and the inherited roomInfo field is never filled by this class.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.room.bean.RoomMessageViewNoticeInfo;

public class RoomNoticeAttachment extends RoomInfoAttachment {

    private RoomMessageViewNoticeInfo roomMessageViewNoticeInfo;

    public RoomNoticeAttachment(int first, int second) {
        super(first, second);
    }

    public RoomMessageViewNoticeInfo getRoomMessageViewNoticeInfo() {
        return roomMessageViewNoticeInfo;
    }

    @Override
    protected JSONObject packData() {
        // Packing goes through fastjson while parsing uses Gson, so both must map the bean's field
        // names the same way.
        return JSON.parseObject(JSON.toJSONString(roomMessageViewNoticeInfo));
    }

    @Override
    protected void parseData(JSONObject data) {

        Gson gson = new Gson();
        // String.valueOf turns a null payload into the text "null", which Gson reads as a null
        // bean instead of throwing.
        roomMessageViewNoticeInfo = gson.fromJson(String.valueOf(data), RoomMessageViewNoticeInfo.class);
    }

    public void setRoomMessageViewNoticeInfo(RoomMessageViewNoticeInfo roomMessageViewNoticeInfo) {
        this.roomMessageViewNoticeInfo = roomMessageViewNoticeInfo;
    }
}
