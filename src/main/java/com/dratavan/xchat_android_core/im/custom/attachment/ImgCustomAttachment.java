/*
 * Sends and receives an EmojiInfo as the body of an image-emoji message. The EmojiInfo constructor
 * fixes the types to the emoji image pair and stores the info. The int constructor leaves
 * emojiInfo null until parseData fills it. Packing uses fastjson and unpacking uses Gson, so the
 * field names must map the same way in both libraries.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.home.bean.EmojiInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class ImgCustomAttachment extends CustomAttachment {

    private EmojiInfo emojiInfo;

    public ImgCustomAttachment(int main, int second) {
        super(main, second);
    }

    public ImgCustomAttachment(EmojiInfo emojiInfo) {
        super(CUSTOM_MSG_EMOJI, CUSTOM_MSG_EMOJI_IMG);
        this.emojiInfo = emojiInfo;
    }

    public EmojiInfo getEmojiInfo() {
        return emojiInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = JSON.parseObject(JSON.toJSONString(emojiInfo));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        emojiInfo = new Gson().fromJson(data.toJSONString(), EmojiInfo.class);
    }
}
