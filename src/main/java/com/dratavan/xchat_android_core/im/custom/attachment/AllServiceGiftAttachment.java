/*
 * Carries an AllServiceGiftInfo as the body of a custom message and converts it to and from JSON.
 * packData serialises the held info with JsonUtils and reparses the text into a fastjson
 * JSONObject. parseData rebuilds the info from the received object with fastjson.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.noble.AllServiceGiftInfo;

import json.JsonUtils;

public class AllServiceGiftAttachment extends CustomAttachment{

   private AllServiceGiftInfo mAllServiceGiftInfo;

    /**
     * The no-argument form fixes the main type at 84 and the sub type at 841. The int form keeps
     * 84 and takes the sub type from the caller.
     */
    public AllServiceGiftAttachment() {
        super(84,
                841);
    }

    public AllServiceGiftAttachment(int type) {
        super(84,
                type);
    }

    /**
     * No constructor or setter fills this field, so it stays null until parseData has run.
     */
    public AllServiceGiftInfo getAllServiceGiftInfo() {
        return mAllServiceGiftInfo;
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JsonUtils.toJson(mAllServiceGiftInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        mAllServiceGiftInfo = JSON.parseObject(data.toJSONString(), AllServiceGiftInfo.class);
    }
}
