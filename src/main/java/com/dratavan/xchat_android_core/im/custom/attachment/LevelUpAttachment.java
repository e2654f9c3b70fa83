/*
 * Carries a level-up notice as two public strings, levelSeq and levelName. packData writes them
 * and parseData reads them back under the same keys after the base parse. A key absent from the
 * received data sets its field to null.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class LevelUpAttachment extends CustomAttachment {
    /**
     * 等级升级数字
     */
    public String levelSeq;
    /**
     * 等级升级名称
     */
    public String levelName;

    public LevelUpAttachment(int main, int sub) {
        super(main, sub);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("levelSeq", levelSeq);
        data.put("levelName", levelName);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        levelSeq = data.getString("levelSeq");
        levelName = data.getString("levelName");
    }
}
