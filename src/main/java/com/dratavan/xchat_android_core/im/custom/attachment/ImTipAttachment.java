/*
 * Carries a tip text with an optional link made of msg, linkContent and url. packData writes all
 * three under their own names. parseData reads the same keys back after the base parse, and any
 * absent key comes back as null.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class ImTipAttachment extends CustomAttachment {

    private String msg;
    private String url;
    private String linkContent;

    public String getLinkContent() {
        return linkContent;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }


    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("msg", msg);
        jsonObject.put("url", url);
        jsonObject.put("linkContent", linkContent);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        msg =  data.getString("msg");
        url =  data.getString("url");
        linkContent =  data.getString("linkContent");
    }

    /**
     * The parameter order is msg, linkContent, url, which differs from the field order, so callers
     * must pass the link text before the address.
     */
    public void setMsg(String msg, String linkContent, String url) {
        this.msg = msg;
        this.url = url;
        this.linkContent = linkContent;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
