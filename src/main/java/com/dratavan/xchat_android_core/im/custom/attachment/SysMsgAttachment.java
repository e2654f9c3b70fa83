/*
 * Carries an ErbanSysMsgInfo under first type 23 with a caller-chosen second type, converting it
 * with Gson in both directions. Lombok @Data generates the accessors, and equality and hashing
 * include the base class state.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.msg.sys.ErbanSysMsgInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SysMsgAttachment extends CustomAttachment {
    private ErbanSysMsgInfo erbanSysMsgInfo;

    public SysMsgAttachment(int second) {
        super(23, second);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(new Gson().toJson(erbanSysMsgInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        Gson gson = new Gson();
        // The base parseData is not called, and data must be non-null.
        erbanSysMsgInfo = gson.fromJson(data.toJSONString(), ErbanSysMsgInfo.class);
    }
}
