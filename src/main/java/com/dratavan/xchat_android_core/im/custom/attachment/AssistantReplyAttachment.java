/*
 * Turns an incoming assistant report-and-reply message into an AssistantReplyInfo. packData defers
 * entirely to CustomAttachment, so this class adds nothing when sending. parseData first lets the
 * base class handle the data, then maps the same JSON object onto AssistantReplyInfo with
 * fastjson.
 */
package com.dratavan.xchat_android_core.im.custom.attachment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dratavan.xchat_android_core.assistant.AssistantReplyInfo;
import com.dratavan.xchat_android_core.im.custom.CustomAttachment;

public class AssistantReplyAttachment extends CustomAttachment {

    private AssistantReplyInfo replyInfo;

    public AssistantReplyAttachment() {
        super(CUSTOM_MSG_ASSISTANT_MSG, CUSTOM_MSG_ASSISTANT_REPORT_AND_REPLY_MSG);
    }

    /**
     * replyInfo is set only in parseData, so it is null on an attachment built locally.
     */
    public AssistantReplyInfo getReplyInfo() {
        return replyInfo;
    }

    @Override
    protected JSONObject packData() {
        return super.packData();
    }

    @Override
    protected void parseData(JSONObject data) {
        super.parseData(data);
        replyInfo = JSON.parseObject(data.toString(), AssistantReplyInfo.class);
    }

}
