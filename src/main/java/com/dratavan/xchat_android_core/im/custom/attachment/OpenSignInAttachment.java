/*
 * Wraps an ImNotice for a custom message, converting it to and from fastjson objects through Gson
 * strings.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.radish.signin.bean.ImNotice;

public class OpenSignInAttachment extends CustomAttachment {

    private ImNotice imNotice;

    public OpenSignInAttachment(int main, int second) {
        super(main, second);
    }

    @Override
    protected JSONObject packData() {
        // Without a notice, the base class payload is used instead of an empty or null object.
        if (imNotice != null) {
            Gson gson = new Gson();
            return JSON.parseObject(gson.toJson(imNotice));
        }
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // A null payload leaves imNotice as it was, though the base parseData above still ran with
        // it.
        if (null != data){
            Gson gson = new Gson();
            imNotice = gson.fromJson(data.toJSONString(), ImNotice.class);
        }
    }

    public ImNotice getImNotice() {
        return imNotice;
    }
}
