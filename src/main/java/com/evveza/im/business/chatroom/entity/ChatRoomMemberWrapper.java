package com.evveza.im.business.chatroom.entity;

import java.util.Map;

/**
 * A fetched member with the room-specific extension the server sent beside it.
 */
public class ChatRoomMemberWrapper {

    private final ChatRoomMember chatRoomMember;

    private final Map<String, String> remoteExt;

    public ChatRoomMemberWrapper(ChatRoomMember chatRoomMember, Map<String, String> remoteExt) {
        this.chatRoomMember = chatRoomMember;
        this.remoteExt = remoteExt;
    }

    public ChatRoomMember getChatRoomMember() {
        return chatRoomMember;
    }

    public Map<String, String> getRemoteExt() {
        return remoteExt;
    }
}
