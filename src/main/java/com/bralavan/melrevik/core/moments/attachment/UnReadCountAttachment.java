/*
 * An attachment with a fixed moment header and unread-count sub type. It reads per-kind counts and
 * an avatar from incoming JSON. parseData sets each field only when its key is present, so a
 * missing key leaves the field at 0 or null. packData simply delegates to the parent, so these
 * fields are never written out. Only total and avatar have getters.
 */
package com.bralavan.melrevik.core.moments.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

/**
 * 未读消息数提示
 */
public class UnReadCountAttachment extends CustomAttachment {

    private int comment;

    private int total;

    private int reply;

    private int like;

    private int share;

    private String avatar;

    public UnReadCountAttachment() {
        super(CUSTOM_MSG_HEADER_TYPE_MOMENT, CUSTOM_MOMENT_UNREAD_COUNT);
    }

    public String getAvatar() {
        return avatar;
    }

    public int getTotal() {
        return total;
    }

    @Override
    protected JSONObject packData() {
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        // The parent parses its part first, then the count keys are read from the same object.
        super.parseData(data);
        if (data.containsKey("total")) {
            // getIntValue returns 0 when the key is present but its value is null.
            total = data.getIntValue("total");
        }

        if (data.containsKey("like")) {
            like = data.getIntValue("like");
        }

        if (data.containsKey("comment")) {
            this.comment = data.getIntValue("comment");
        }

        if (data.containsKey("share")) {
            this.share = data.getIntValue("share");
        }

        if (data.containsKey("avatar")) {
            this.avatar = data.getString("avatar");
        }

        if (data.containsKey("reply")) {
            this.reply = data.getIntValue("reply");
        }
    }
}
