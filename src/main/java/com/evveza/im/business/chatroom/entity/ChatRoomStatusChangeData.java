/*
 * Pairs a chat room id with this client's new status in it; both are fixed at construction and
 * only read afterwards, so each object describes one change.
 */
package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.chatroom.constant.ChatRoomStatus;

/**
 * The new state of this client in a chat room.
 */
public class ChatRoomStatusChangeData {

    private final long chatRoomId;

    private final ChatRoomStatus chatRoomStatus;

    public ChatRoomStatusChangeData(long chatRoomId, ChatRoomStatus chatRoomStatus) {
        this.chatRoomId = chatRoomId;
        this.chatRoomStatus = chatRoomStatus;
    }

    public long getChatRoomId() {
        return chatRoomId;
    }

    public ChatRoomStatus getChatRoomStatus() {
        return chatRoomStatus;
    }
}
