// Stand-in for com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent of the NetEase IM SDK: the
// logged-in member was put out of a chat room, and why.
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomKickOutEvent implements Serializable {

    public enum ChatRoomKickOutReason {
        CHAT_ROOM_INVALID,
        KICK_OUT_BY_MANAGER,
        KICK_OUT_BY_CONFLICT_LOGIN,
        BE_BLACKLISTED
    }

    private final String roomId;
    private final ChatRoomKickOutReason reason;
    private final Map<String, Object> extension;

    public ChatRoomKickOutEvent(String roomId, ChatRoomKickOutReason reason, Map<String, Object> extension) {
        this.roomId = roomId;
        this.reason = reason;
        this.extension = extension;
    }

    public String getRoomId() {
        return roomId;
    }

    public ChatRoomKickOutReason getReason() {
        return reason;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }
}
