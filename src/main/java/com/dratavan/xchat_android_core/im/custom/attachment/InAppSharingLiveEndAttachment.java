/*
 * Sends a live-end notice built from an InAppSharingLiveEndInfo. packData writes the nested info
 * object under "info" with fastjson and puts five flat properties beside it, so info must be set
 * first. parseData rebuilds the whole info with Gson, so the keys written here must match that
 * class's Gson field names.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.share.bean.InAppSharingLiveEndInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 直播结束通知
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InAppSharingLiveEndAttachment extends CustomAttachment {

    private InAppSharingLiveEndInfo info;

    public InAppSharingLiveEndAttachment() {
        super(CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP, CUSTOM_MSG_SHARE_LIVE_END);
    }

    @Override
    protected JSONObject packData() {
        // Each key is copied from a getter, so a property the class adds later is not sent unless
        // it is also added here.
        JSONObject object = new JSONObject();
        object.put("info", JSON.toJSON(info.getInfo()));
        object.put("title", info.getTitle());
        object.put("avatar", info.getAvatar());
        object.put("actionName", info.getActionName());
        object.put("routerValue", info.getRouterValue());
        object.put("routerType", info.getRouterType());
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        info = new Gson().fromJson(data.toJSONString(), InAppSharingLiveEndInfo.class);
    }
}
