/*
 * Shares an audio album inside the app as an InAppSharingAudioInfo. packData builds the body by
 * hand from six of the info's properties and nests getInfo as JSON under "info", so info must be
 * set before packing. parseData reads the whole body back into InAppSharingAudioInfo with
 * fastjson. The uid field gets Lombok accessors but is never packed.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.share.bean.InAppSharingAudioInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 语音专辑
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InAppSharingAudioAttachment extends CustomAttachment {

    private String uid;
    private InAppSharingAudioInfo info;

    public InAppSharingAudioAttachment() {
        super(CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP, CUSTOM_MSG_SHARE_AUDIO);
    }

    @Override
    protected JSONObject packData() {
        // Only these six keys are sent, so any other property of the info is dropped when packing.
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
        info = JSON.parseObject(String.valueOf(data), InAppSharingAudioInfo.class);
    }
}
