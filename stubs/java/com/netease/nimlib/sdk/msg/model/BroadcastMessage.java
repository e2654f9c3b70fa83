// Stand-in for com.netease.nimlib.sdk.msg.model.BroadcastMessage of the NetEase IM SDK: a broadcast
// pushed to every online client, heard through MsgServiceObserve.observeBroadcastMessage.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class BroadcastMessage implements Serializable {
    private final String content;

    public BroadcastMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
