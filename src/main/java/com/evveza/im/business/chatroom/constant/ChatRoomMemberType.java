package com.evveza.im.business.chatroom.constant;

/**
 * Member lists a fetch can ask for, numbered as the wire fetch member type.
 */
public enum ChatRoomMemberType {
    NORMAL(0),
    BLOCK(1),
    MUTE(2);

    private final int value;

    ChatRoomMemberType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
