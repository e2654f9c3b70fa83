/*
 * Carries a VoiceBottleSayHiInfo, packed with fastjson and parsed with Gson after the base
 * parseData. The no-argument constructor uses the class's default type pair from the base
 * constants, while the two-argument one accepts any pair.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.audio.bean.VoiceBottleSayHiInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class VoiceBottleSayHiAttachment extends CustomAttachment {

    public static final String KEY_VOICE_BOTTLE_HAVE_SAY_HI = "key_voice_bottle_have_say_hi";

    private VoiceBottleSayHiInfo sayHiInfo;

    public VoiceBottleSayHiAttachment() {
        super(CUSTOM_MSG_VOICE_BOTTLE_HEAD, CUSTOM_MSG_VOICE_BOTTLE_SUB_HELLO);
    }

    public VoiceBottleSayHiAttachment(int first, int second) {
        super(first, second);
    }

    public VoiceBottleSayHiInfo getSayHiInfo() {
        return sayHiInfo;
    }

    @Override
    protected JSONObject packData() {
        // The bean has no setter in this class, so what is packed is whatever an earlier parse
        // stored.
        return JSON.parseObject(JSON.toJSONString(sayHiInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Gson gson = new Gson();
        // The whole payload, not a nested key, maps onto the bean, and data must be non-null.
        sayHiInfo = gson.fromJson(data.toJSONString(), VoiceBottleSayHiInfo.class);
    }
}
