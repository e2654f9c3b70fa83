package com.evveza.im.business.chatroom.constant;

/**
 * This client's state in a chat room.
 */
public enum ChatRoomStatus {
    UNDEFINED,
    ENTERING,
    ENTER_FAILED,
    IN_ROOM,
    LOSE_CONNECTION,
    SERVER_KICKED
}
