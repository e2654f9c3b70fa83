/*
 * Carries a MagicResponseInfo both ways. packData turns the bean into a fastjson object through a
 * Gson string, and parseData maps the incoming object back with Gson. Exceptions in either
 * direction are printed and swallowed, so callers get an empty payload or an unchanged bean
 * instead of a thrown error.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.magic.bean.MagicResponseInfo;

public class MagicCommonAttachment extends CustomAttachment {

    private MagicResponseInfo magicResponeInfo;

    public MagicCommonAttachment() {
        super(CUSTOM_MSG_HEADER_TYPE_SEND_MAGIC, CUSTOM_MSG_SUB_TYPE_SEND_COMMON_MAGIC);
    }

    public MagicResponseInfo getMagicResponeInfo() {
        return magicResponeInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = null;
        try {
            Gson gson = new Gson();
            if (magicResponeInfo != null) {
                data = JSON.parseObject(gson.toJson(magicResponeInfo));
                return data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the bean is null or conversion threw, so an empty object is sent instead of
        // null.
        return new JSONObject();
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            Gson gson = new Gson();
            // If Gson throws, the assignment never runs and the previous magicResponeInfo is kept.
            magicResponeInfo = gson.fromJson(data.toJSONString(), MagicResponseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMagicResponeInfo(MagicResponseInfo mEffectNoticeInfo) {
        this.magicResponeInfo = mEffectNoticeInfo;
    }
}
