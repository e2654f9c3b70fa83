/*
 * Turns a received custom-message payload into a LuckyBagReceiverInfo by re-serialising it and
 * parsing it with JsonUtils; packing is inherited unchanged.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.gift.bean.LuckyBagReceiverInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import json.JsonUtils;

public class LuckyBagAttachment extends CustomAttachment {

    private LuckyBagReceiverInfo receiverInfo;

    public LuckyBagAttachment() {
        // The no-argument form fixes the type pair to 12 and 122.
        this(12, 122);
    }

    public LuckyBagAttachment(int main, int second) {
        super(main, second);
    }

    public LuckyBagReceiverInfo getReceiverInfo() {
        return receiverInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Runs after the base parseData and maps the whole payload object, not a nested key, onto
        // the bean.
        receiverInfo = JsonUtils.fromJson(data.toJSONString(), LuckyBagReceiverInfo.class);
    }
}
