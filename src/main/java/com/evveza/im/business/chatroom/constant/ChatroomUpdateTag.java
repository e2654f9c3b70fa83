package com.evveza.im.business.chatroom.constant;

/**
 * Chat room fields an update can change, numbered as the wire update tag.
 */
public enum ChatroomUpdateTag {
    ROOM_NAME(1),
    ANNOUNCEMENT(2),
    REMOTE_EXT(3);

    private final int value;

    ChatroomUpdateTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
