/*
 * Custom IM attachment, built with the say-hello message and sub-type constants, that carries a
 * list of SayHelloPushInfo under the pushData key. packData writes the list into a JSON object,
 * and parseData reads it back as typed objects.
 */
package com.dratavan.xchat_android_core.say_hello.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import java.util.List;

import lombok.Getter;

public class SayHelloPushAttachment extends CustomAttachment {

    private final String KEY_LIST = "pushData";

    public SayHelloPushAttachment() {
        super(CUSTOM_MSG_SAY_HELLO, CUSTOM_MSG_SUB_SAY_HELLO);
    }

    @Getter
    private List<SayHelloPushInfo> pushInfos;

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put(KEY_LIST, pushInfos);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        if (data == null) return;
        if (data.containsKey(KEY_LIST)) {
            // The array is turned back into text so fastjson can bind each element to
            // SayHelloPushInfo; when the key is absent, pushInfos keeps its earlier value.
            pushInfos = JSON.parseArray(data.getJSONArray(KEY_LIST).toJSONString(), SayHelloPushInfo.class);
        }
    }
}
