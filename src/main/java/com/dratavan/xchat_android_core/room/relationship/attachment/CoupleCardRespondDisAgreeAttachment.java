/*
 * Carries a refused couple-card response as a custom IM attachment. It holds a
 * CoupleCardRespondInfo that packData writes out as JSON and that parseData restores after the
 * base class has parsed the payload.
 */
package com.dratavan.xchat_android_core.room.relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;

import json.JsonUtils;

public class CoupleCardRespondDisAgreeAttachment extends CustomAttachment {

    /**
     * No type codes or info are set here, and respondInfo stays null until parseData fills it.
     */
    public CoupleCardRespondDisAgreeAttachment(){

    }

    /**
     * Fixes the header and sub type to the couple-card refuse pair, so callers pass only the info.
     */
    public CoupleCardRespondDisAgreeAttachment(CoupleCardRespondInfo info) {
        super(CUSTOM_MSG_HEADER_ROOM_COUPLE_CARD, CUSTOM_MSG_SUB_ROOM_COUPLE_CARD_REFUSE);
        this.respondInfo = info;
    }

    public CoupleCardRespondInfo getRespondInfo() {
        return respondInfo;
    }

    private CoupleCardRespondInfo respondInfo;

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(respondInfo));
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        respondInfo = JsonUtils.fromJson(data.toJSONString(), CoupleCardRespondInfo.class);

    }
}
