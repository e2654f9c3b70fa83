/*
 * Carries an InAppSharingAudioInfo as the payload of an in-app album share. The only constructor
 * fixes the header type and the album sub type. packData serialises the whole info with fastjson,
 * and parseData maps the received object back through its string form. Lombok's Data generates the
 * accessors for info.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.share.bean.InAppSharingAudioInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 相册
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InAppSharingAlbumAttachment extends CustomAttachment {

    private InAppSharingAudioInfo info;

    public InAppSharingAlbumAttachment() {
        super(CUSTOM_MSG_HEADER_TYPE_SHARE_IN_APP, CUSTOM_MSG_SHARE_ALBUM);
    }

    @Override
    protected JSONObject packData() {
        return JSON.parseObject(JSON.toJSONString(info));
    }

    @Override
    protected void parseData(JSONObject data) {
        info = JSON.parseObject(String.valueOf(data), InAppSharingAudioInfo.class);
    }
}
