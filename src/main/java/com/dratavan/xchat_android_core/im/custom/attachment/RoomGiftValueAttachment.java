/*
 * Carries a RoomGiftValue under a fixed type pair. packData serialises it with Gson and re-parses
 * the text as a fastjson object, and parseData maps an incoming payload back with Gson. Exceptions
 * in both directions are printed and swallowed.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

public class RoomGiftValueAttachment extends CustomAttachment {

    private RoomGiftValue roomGiftValue;

    public RoomGiftValueAttachment() {
        super(CUSTOM_MSG_ROOM_GIFT_VALUE, CUSTOM_MSG_SUB_GIFT_VALUE_SYNC);
    }

    public RoomGiftValue getRoomGiftValue() {
        return roomGiftValue;
    }

    @Override
    protected JSONObject packData() {
        try {
            if (roomGiftValue != null) {
                Gson gson = new Gson();
                return JSON.parseObject(gson.toJson(roomGiftValue));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bean or a failed conversion falls back to the base class payload.
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            Gson gson = new Gson();
            // The base parseData is not called. On failure the previous roomGiftValue is kept,
            // because the assignment never runs.
            roomGiftValue = gson.fromJson(data.toJSONString(), RoomGiftValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRoomGiftValue(RoomGiftValue value) {
        this.roomGiftValue = value;
    }
}
