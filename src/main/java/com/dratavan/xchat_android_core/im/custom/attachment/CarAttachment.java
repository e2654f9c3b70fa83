/*
 * Holds a car-effect notice in public fields that callers fill before sending or read after
 * receiving. packData writes effect, nick and uid. parseData copies back whichever of msg, nick,
 * uid and effect are present, so msg can be received but is never packed.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class CarAttachment extends CustomAttachment {

    public String msg;
    public String nick;
    public String effect;
    public long uid;
    public int mSecond;

    /**
     * mSecond keeps its own copy of the sub type that is passed to the base constructor.
     */
    public CarAttachment(int main, int second) {
        super(main, second);
        mSecond = second;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("effect", effect);
        data.put("nick", nick);
        data.put("uid", uid);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        // A null object or a missing key leaves that field unchanged; for example, uid stays 0 on
        // a fresh instance.
        if(data != null){
            if (data.containsKey("msg")){
                msg = data.getString("msg");
            }
            if (data.containsKey("nick")){
                nick = data.getString("nick");
            }
            if (data.containsKey("uid")){
                uid = data.getLong("uid");
            }
            if (data.containsKey("effect")){
                effect = data.getString("effect");
            }
        }
    }
}
