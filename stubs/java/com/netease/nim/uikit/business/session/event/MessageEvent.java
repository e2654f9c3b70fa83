// Stand-in for com.netease.nim.uikit.business.session.event.MessageEvent of the NetEase IM UI kit (not
// served by any registry): the event posted when a message was sent, with the send result.
package com.netease.nim.uikit.business.session.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageEvent {
    private IMMessage message;
    private boolean sendResult;

    public IMMessage getMessage() {
        return message;
    }

    public MessageEvent setMessage(IMMessage message) {
        this.message = message;
        return this;
    }

    public boolean isSendResult() {
        return sendResult;
    }

    public MessageEvent setSendResult(boolean sendResult) {
        this.sendResult = sendResult;
        return this;
    }
}
