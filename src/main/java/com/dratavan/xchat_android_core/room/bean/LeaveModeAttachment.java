/*
 * A custom message carrying a nick, gender and avatar under the leave-mode type. packData writes
 * these fields into a fastjson object, and parseData reads them back.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class LeaveModeAttachment extends CustomAttachment {
    public String nick;
    public int gender;
    public String avatar;
    public LeaveModeAttachment() {
        super(CUSTOM_MSG_LEAVE_MODE, CUSTOM_MSG_LEAVE_MODE_NOTICE);
    }

    @Override
    protected com.alibaba.fastjson.JSONObject packData() {
        com.alibaba.fastjson.JSONObject data = new com.alibaba.fastjson.JSONObject();
        // A null nick or avatar is left out of the JSON rather than written as null. gender is
        // always written and defaults to 0.
        if(nick != null) {
            data.put("nick", this.nick);
        }
        data.put("gender", this.gender);
        if(avatar != null) {
            data.put("avatar", this.avatar);
        }
        return data;
    }

    @Override
    protected void parseData(com.alibaba.fastjson.JSONObject data) {
        // Keys missing from data leave the matching field unchanged, and getIntValue gives 0 for a
        // null gender.
        super.parseData(data);
        if (data != null) {
            if (data.containsKey("nick")) {
                this.nick = data.getString("nick");
            }
            if (data.containsKey("gender")) {
                this.gender = data.getIntValue("gender");
            }
            if (data.containsKey("avatar")) {
                this.avatar = data.getString("avatar");
            }
        }
    }

}
