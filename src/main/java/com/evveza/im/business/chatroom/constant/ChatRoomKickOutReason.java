package com.evveza.im.business.chatroom.constant;

/**
 * Why the server removed this client from a chat room, numbered as the wire kick reason.
 */
public enum ChatRoomKickOutReason {
    UNKNOWN(0),
    CHAT_ROOM_INVALID(1),
    KICK_OUT_BY_PERSON(2),
    KICK_OUT_BY_CONFLICT_LOGIN(3),
    BE_BLACKLISTED(4);

    private final int value;

    ChatRoomKickOutReason(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A number no constant has maps to {@link #UNKNOWN}.
     */
    public static ChatRoomKickOutReason forNumber(int value) {
        for (ChatRoomKickOutReason item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNKNOWN;
    }
}
