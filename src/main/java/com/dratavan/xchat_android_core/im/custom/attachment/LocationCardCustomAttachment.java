/*
 * Wraps a MomentListResult as the body of a card message. The result constructor fixes the types
 * at 82 and 821 and stores the result. The int constructor leaves it null until parseData runs.
 * Packing goes through fastjson and unpacking through Gson after the base parse, so
 * MomentListResult must map the same field names in both libraries.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.bralavan.melrevik.core.moments.bean.MomentListResult;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class LocationCardCustomAttachment extends CustomAttachment {

    private MomentListResult result;

    public LocationCardCustomAttachment(int main, int second) {
        super(main, second);
    }

    public LocationCardCustomAttachment(MomentListResult result) {
        super(82, 821);
        this.result = result;
    }

    public MomentListResult getResult() {
        return result;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = JSON.parseObject(JSON.toJSONString(result));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        result = new Gson().fromJson(data.toJSONString(), MomentListResult.class);
    }
}
