/*
 * Reads a room-opening notice: uid, nick and avatar from the payload, with nick and avatar then
 * replaced by the values in the nested userVo object. packData sends an empty object, so data
 * flows only inward through this class.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class OpenRoomNotiAttachment extends CustomAttachment {

    private String avatar;
    private String nick;
    private long uid;

    public OpenRoomNotiAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNick() {
        return nick;
    }

    public long getUid() {
        return uid;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        // None of the fields are written, so setter values stay local to this object.
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // data must be non-null and hold a uid, since getLong is unboxed into the primitive field.
        this.uid = data.getLong("uid");
        this.nick = data.getString("nick");
        this.avatar = data.getString("avatar");
        // The top-level nick and avatar are overwritten by userVo's values. userVo must be
        // present, because its getters are called without a null check.
        JSONObject userVo = data.getJSONObject("userVo");
        this.nick = userVo.getString("nick");
        this.avatar = userVo.getString("avatar");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
