package com.evveza.im.business.chatroom.entity;

/**
 * Result of entering a chat room: this client as a member, and the room.
 */
public class EnterChatRoomResultData {

    private final ChatRoomMember member;

    private final ChatRoomInfo chatRoomInfo;

    public EnterChatRoomResultData(ChatRoomMember member, ChatRoomInfo chatRoomInfo) {
        this.member = member;
        this.chatRoomInfo = chatRoomInfo;
    }

    public ChatRoomMember getMember() {
        return member;
    }

    public ChatRoomInfo getChatRoomInfo() {
        return chatRoomInfo;
    }
}
