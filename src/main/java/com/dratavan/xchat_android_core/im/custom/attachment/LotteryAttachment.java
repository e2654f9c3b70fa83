/*
 * Carries a lottery result as an unparsed JSON object: parseData keeps the object it receives, and
 * packData hands back that same object.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

/**
 * A lottery result message (first 13); its payload is kept as sent.
 */
public class LotteryAttachment extends CustomAttachment {

    /**
     * Has no initializer; only parseData sets it, so packData returns whatever that call stored.
     */
    private JSONObject lotteryInfo;

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }

    public JSONObject getLotteryInfo() {
        return lotteryInfo;
    }

    @Override
    protected JSONObject packData() {
        return lotteryInfo;
    }

    @Override
    protected void parseData(JSONObject data) {
        lotteryInfo = data;
    }
}
