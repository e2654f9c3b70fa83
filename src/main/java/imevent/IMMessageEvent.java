package imevent;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * A page of a P2P session's messages that its message list has loaded.
 */
public class IMMessageEvent {
    private final List<IMMessage> messages;

    public IMMessageEvent(List<IMMessage> messages) {
        this.messages = messages;
    }

    public List<IMMessage> getMessages() {
        return messages;
    }
}
