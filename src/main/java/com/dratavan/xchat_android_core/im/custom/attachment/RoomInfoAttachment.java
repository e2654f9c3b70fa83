/*
 * Wraps a RoomInfo under the single key "roomInfo" in both directions, using fastjson for packing
 * and for the typed lookup.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

public class RoomInfoAttachment extends CustomAttachment {

    public RoomInfo roomInfo;

    public RoomInfoAttachment(int first, int second) {
        super(first, second);
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("roomInfo",roomInfo);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key yields a null roomInfo. The base parseData is not called.
        roomInfo = data.getObject("roomInfo", RoomInfo.class);
    }


}
