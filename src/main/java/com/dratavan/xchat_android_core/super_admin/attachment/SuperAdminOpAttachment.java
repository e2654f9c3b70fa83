/*
 * Carries a SaOpInfo as a custom IM attachment. packData turns the info into JSON text through
 * JsonUtils and reparses that as a fastjson JSONObject. parseData does the reverse, reading the
 * received JSONObject back into a SaOpInfo.
 */
package com.dratavan.xchat_android_core.super_admin.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.super_admin.bean.SaOpInfo;

import json.JsonUtils;

/**
 * A room message about an operation of a super admin (first 50); the second type tells which.
 */
public class SuperAdminOpAttachment extends CustomAttachment {

    /**
     * Null until setInfo or parseData fills it.
     */
    private SaOpInfo info;

    public SuperAdminOpAttachment(int first, int second) {
        super(first, second);
    }

    public SaOpInfo getInfo() {
        return info;
    }

    public void setInfo(SaOpInfo info) {
        this.info = info;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JsonUtils.toJson(info));
    }

    @Override
    protected void parseData(JSONObject data) {
        info = JsonUtils.fromJson(data.toJSONString(), SaOpInfo.class);
    }
}
