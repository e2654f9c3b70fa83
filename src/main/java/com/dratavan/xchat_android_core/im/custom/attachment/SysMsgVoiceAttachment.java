/*
 * Carries a SysMsgVoiceInfo. Packing uses fastjson serialisation, and parsing uses Gson after the
 * base parseData.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.audio.bean.SysMsgVoiceInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class SysMsgVoiceAttachment extends CustomAttachment {

    private SysMsgVoiceInfo voiceInfo;

    public SysMsgVoiceAttachment(int main, int second) {
        super(main, second);
    }

    public SysMsgVoiceInfo getVoiceInfo() {
        return voiceInfo;
    }

    @Override
    protected JSONObject packData() {
        // Fastjson packs while Gson parses, so the bean's field names must map the same way in
        // both libraries.
        return JSON.parseObject(JSON.toJSONString(voiceInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        Gson gson = new Gson();
        // data must be non-null here; the whole payload, not a nested key, maps onto the bean.
        voiceInfo = gson.fromJson(data.toJSONString(), SysMsgVoiceInfo.class);
    }
}
