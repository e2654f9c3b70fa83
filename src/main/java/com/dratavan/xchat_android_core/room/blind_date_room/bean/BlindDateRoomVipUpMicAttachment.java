/*
 * Data attachment with second type 726 that carries a vip uid string under the key "vip". packData
 * writes only that key. parseData first lets the parent fill dataInfo from the same JSON, then
 * reads the vip value.
 */
package com.dratavan.xchat_android_core.room.blind_date_room.bean;

import com.alibaba.fastjson.JSONObject;

public class BlindDateRoomVipUpMicAttachment extends BlindDateRoomDataAttachment {

    String vipUid;

    public BlindDateRoomVipUpMicAttachment() {
        super(726);
    }

    public String getVipUid() {
        return vipUid;
    }

    public void setVipUid(String uid) {
       this.vipUid = uid;
    }

    public final String KEY_VIP_UID = "vip";

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_VIP_UID, vipUid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // fastjson getString yields null when the key is absent.
        vipUid = data.getString(KEY_VIP_UID);
    }
}
