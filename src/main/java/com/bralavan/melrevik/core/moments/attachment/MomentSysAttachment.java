/*
 * A custom IM attachment that carries one ErbanSysMsgInfo. packData serializes the object with
 * Gson and re-parses the text into a fastjson JSONObject. parseData does the reverse, turning the
 * JSONObject's text back into an object with Gson.
 */
package com.bralavan.melrevik.core.moments.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;

/**
 * 朋友圈系统消息自定义消息体
 */
public class MomentSysAttachment extends CustomAttachment {
    private ErbanSysMsgInfo erbanSysMsgInfo;

    /**
     * The header type is fixed, and the caller picks the sub type.
     */
    public MomentSysAttachment(int subType) {
        super(52, subType);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(new Gson().toJson(erbanSysMsgInfo));
    }

    @Override
    protected void parseData(JSONObject jsonObject) {
        // Replaces any previously set info with a fresh instance built from the incoming JSON.
        this.erbanSysMsgInfo = new Gson().fromJson(jsonObject.toJSONString(), ErbanSysMsgInfo.class);
    }

    public ErbanSysMsgInfo getErbanSysMsgInfo() {
        return erbanSysMsgInfo;
    }

    public void setErbanSysMsgInfo(ErbanSysMsgInfo erbanSysMsgInfo) {
        this.erbanSysMsgInfo = erbanSysMsgInfo;
    }
}
