package com.evveza.im.business.chatroom.constant;

/**
 * Chat room notification events, numbered as the wire event type.
 */
public enum ChatRoomNotifyType {
    UNDEFINED(0),
    ENTER(1),
    EXIT(2),
    ADD_BLACK(3),
    REMOVE_BLACK(4),
    ADD_MUTE(5),
    REMOVE_MUTE(6),
    CHAT_ROOM_INFO_UPDATED(7),
    MEMBER_INFO_UPDATED(8),
    CLOSED(9),
    ROOM_MUTE_ENABLE(10),
    ROOM_MUTE_DISABLE(11),
    MICRO_MEMBER_CHANGE(12),
    MICRO_STATUS_CHANGE(13),
    MEMBER_ROLE_UPDATE(14),
    KICKED(15);

    private final int value;

    ChatRoomNotifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * A number no constant has maps to {@link #UNDEFINED}.
     */
    public static ChatRoomNotifyType forNumber(int value) {
        for (ChatRoomNotifyType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        return UNDEFINED;
    }
}
