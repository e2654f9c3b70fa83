/*
 * Holds a GiftMultiReceiverInfo, which parseData decodes from the message body with JsonUtils.
 * packData is inherited from CustomAttachment, so this class never writes an info stored through
 * the setter into the outgoing JSON.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.gift.bean.GiftMultiReceiverInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import json.JsonUtils;

public class GiftBatchAttachment extends CustomAttachment {

    public GiftBatchAttachment(int main, int sub) {
        super(main, sub);
    }

    private GiftMultiReceiverInfo giftMultiReceiverInfo;

    public GiftMultiReceiverInfo getGiftMultiReceiverInfo() {
        return giftMultiReceiverInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        giftMultiReceiverInfo = JsonUtils.fromJson( data.toJSONString(),GiftMultiReceiverInfo.class);
    }

    public void setGiftMultiReceiverInfo(GiftMultiReceiverInfo giftMultiReceiverInfo) {
        this.giftMultiReceiverInfo = giftMultiReceiverInfo;
    }
}
