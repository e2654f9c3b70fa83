/*
 * Holds the multi-gift receive details for a custom message, filled either from the incoming
 * payload or through the setter.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.gift.bean.MultiGiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import json.JsonUtils;

public class MultiGiftAttachment extends CustomAttachment {
    private MultiGiftReceiveInfo multiGiftReceiveInfo;

    public MultiGiftAttachment(int main, int second) {
        super(main, second);
    }

    public MultiGiftReceiveInfo getMultiGiftReceiveInfo() {
        return multiGiftReceiveInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The base parseData is not called here; the whole payload maps straight onto
        // MultiGiftReceiveInfo.
        multiGiftReceiveInfo = JsonUtils.fromJson(data.toJSONString(), MultiGiftReceiveInfo.class);
    }

    /**
     * Despite its name, this setter stores the receive-info bean that the getter returns.
     */
    public void setMultiGiftAttachment(MultiGiftReceiveInfo multiGiftReceiveInfo) {
        this.multiGiftReceiveInfo = multiGiftReceiveInfo;
    }
}
