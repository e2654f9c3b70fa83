/*
 * Carries an ImGameInfo as the body of a game message and uses Gson in both directions. packData
 * converts the info to JSON text with Gson and reparses it into a fastjson JSONObject. parseData
 * calls the base parse, then rebuilds the info from the object's text with Gson.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;
import com.dratavan.xchat_android_core.im.game.ImGameInfo;

public class ImGameAttachment extends CustomAttachment {

    private ImGameInfo imGameInfo;

    public ImGameAttachment(int main, int second) {
        super(main, second);
    }

    /**
     * Returns null until setImGameInfo or parseData has run.
     */
    public ImGameInfo getImGameInfo() {
        return imGameInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = JSON.parseObject(new Gson().toJson(imGameInfo));
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        imGameInfo = new Gson().fromJson(data.toJSONString(), ImGameInfo.class);
    }

    public void setImGameInfo(ImGameInfo imGameInfo) {
        this.imGameInfo = imGameInfo;
    }
}
