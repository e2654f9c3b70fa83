/*
 * Carries a notice card: title, description, picture, web link, avatar, nickname, begin and end
 * time, plus skipType and routerValue. packData writes all ten fields under keys matching their
 * names, and parseData reads the same ten keys back, so the values round-trip through one pack and
 * parse. Senders fill the fields through setters before packing, and readers use the getters after
 * parsing.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class NoticeAttachment extends CustomAttachment {
    /**
     * 标题
     */
    private String title;
    /**
     * 简介
     */
    private String desc;

    /**
     * 图片
     */
    private String picUrl;
    /**
     * H5的webUrl
     */
    private String webUrl;

    /**
     * 头像
     */
    private String avatar;
    /**
     * 昵称
     */
    private String nick;
    /**
     * 开始时间
     */
    private long beginTime;
    /**
     * 结束时间
     */
    private long endTime;
    /**
     * Public as well as reachable through the getter and setter. It is packed and parsed under the
     * key "skipType" and, like routerValue, is only copied by this class.
     */
    public int skipType;
    public String routerValue;

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }

    public String getAvatar() {
        return avatar;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public String getDesc() {
        return desc;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getNick() {
        return nick;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getRouterValue() {
        return routerValue;
    }

    public int getSkipType() {
        return skipType;
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    @Override
    protected JSONObject packData() {
        JSONObject object = new JSONObject();
        object.put("title", title);
        object.put("desc", desc);
        object.put("picUrl", picUrl);
        object.put("webUrl", webUrl);
        object.put("avatar", avatar);
        object.put("nick", nick);
        // Both times are written as the long values held, with no unit conversion.
        object.put("beginTime", beginTime);
        object.put("endTime", endTime);
        object.put("skipType", skipType);
        object.put("routerValue", routerValue);
        return object;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The base parseData runs first. Every key is then read unconditionally, so data must be
        // non-null.
        super.parseData(data);

        // A missing string key yields null here instead of keeping the field's previous value.
        title = data.getString("title");
        desc = data.getString("desc");
        picUrl = data.getString("picUrl");
        webUrl = data.getString("webUrl");

        avatar = data.getString("avatar");
        nick = data.getString("nick");
        // getLong and getInteger return boxed values that are unboxed into primitives. So
        // beginTime, endTime and skipType must be present and non-null, or parsing throws.
        beginTime = data.getLong("beginTime");
        endTime = data.getLong("endTime");
        skipType= data.getInteger("skipType");
        routerValue = data.getString("routerValue");
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setRouterValue(String routerValue) {
        this.routerValue = routerValue;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
