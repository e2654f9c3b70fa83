package com.evveza.im.business.chatroom.entity;

/**
 * What entering a chat room needs: the room and the entry token the REST server issued for it.
 */
public class EnterChatRoomData {

    private final long roomId;

    private final String token;

    private EnterChatRoomData(long roomId, String token) {
        this.roomId = roomId;
        this.token = token;
    }

    public static EnterChatRoomData create(long roomId, String token) {
        return new EnterChatRoomData(roomId, token);
    }

    public long getRoomId() {
        return roomId;
    }

    public String getToken() {
        return token;
    }
}
