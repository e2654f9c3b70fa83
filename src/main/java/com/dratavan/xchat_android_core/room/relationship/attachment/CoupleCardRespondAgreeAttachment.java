/*
 * Wraps a couple-card response so it can travel as a custom IM attachment. packData flattens the
 * held CoupleCardRespondInfo into a fastjson object. parseData lets the base class read the
 * payload first, then rebuilds the info from the same JSON.
 */
package com.dratavan.xchat_android_core.room.relationship.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.room.relationship.bean.CoupleCardRespondInfo;

import json.JsonUtils;

public class CoupleCardRespondAgreeAttachment extends CustomAttachment {

    /**
     * This constructor leaves respondInfo null until parseData runs, so getRespondInfo returns
     * null before that.
     */
    public CoupleCardRespondAgreeAttachment(int type, int second) {
        super(type, second);
    }

    public CoupleCardRespondAgreeAttachment(CoupleCardRespondInfo info, int type, int second) {
        super(type, second);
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
