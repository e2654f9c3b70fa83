/*
 * Moves a single gift's GiftReceiveInfo into and out of the message body through JsonUtils.
 * packData serialises the info and reparses it as a fastjson JSONObject, and parseData restores
 * it. The uid field is only set and read through its accessors and never goes into the packed
 * JSON.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.gift.bean.GiftReceiveInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

import json.JsonUtils;

public class GiftAttachment extends CustomAttachment {
    private String uid;

    public GiftAttachment (int main, int sub) {
        super(main, sub);
    }

    private GiftReceiveInfo giftReceiveInfo;

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public String getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JsonUtils.toJson(giftReceiveInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        giftReceiveInfo = JsonUtils.fromJson(data.toJSONString(), GiftReceiveInfo.class);
        // When the parsed body has no gift info object, the value from getGift is copied into it.
        // Afterwards getGiftInfo is non-null whenever getGift was, so readers only need the one
        // getter.
        if (giftReceiveInfo.getGiftInfo() == null) {
            giftReceiveInfo.setGiftInfo(giftReceiveInfo.getGift());
        }
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }


    public void setUid(String uid) {
        this.uid = uid;
    }
}
