/*
 * Carries a voice-bottle say-hi payload as a custom IM attachment of the fixed head and sub type
 * for the heart action. On send the whole info object is serialized to JSON as the data body, and
 * on receive that body is turned back into a new info object.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.audio.bean.VoiceBottleSayHiInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class VoiceBottleShakeHeartAttachment extends CustomAttachment {

    //判断是否需要进行心动
    public static final String KEY_VOICE_BOTTLE_NEED_SHAKE_HEART = "key_voice_bottle_need_shake_heart";

    private VoiceBottleSayHiInfo sayHiInfo;

    public VoiceBottleShakeHeartAttachment(int type, int second) {
        super(type, second);
    }

    public VoiceBottleShakeHeartAttachment(VoiceBottleSayHiInfo sayHiInfo) {
        super(CUSTOM_MSG_VOICE_BOTTLE_HEAD, CUSTOM_MSG_VOICE_BOTTLE_SUB_HEART);
        this.sayHiInfo = sayHiInfo;
    }

    public VoiceBottleSayHiInfo getSayHiInfo() {
        return sayHiInfo;
    }

    @Override
    protected JSONObject packData() {
        // Round-trips through a JSON string so every serializable field of the info object becomes
        // a key in the returned object.
        return JSON.parseObject(JSON.toJSONString(sayHiInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // Parses with Gson rather than fastjson, so the bean has to be readable by both libraries
        // for a sent message to decode the same way.
        sayHiInfo = new Gson().fromJson(data.toJSONString(), VoiceBottleSayHiInfo.class);
    }
}
