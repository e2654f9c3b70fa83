/*
 * Wraps a protobuf Chatroom message as the SDK's ChatRoomInfo: each getter forwards to the
 * matching proto field on every call, so the wrapper holds no state of its own beyond that
 * message.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.entity.ChatRoomInfo;

import java.util.Map;

import wjhd.baseservice.proto.chatroom.ChatroomOuterClass;

public class ChatRoomInfoImpl implements ChatRoomInfo {
    public ChatRoomInfoImpl(ChatroomOuterClass.Chatroom chatRoom) {
        this.chatRoom = chatRoom;
    }

    /**
     * Never null-checked; a null message fails only later, with a NullPointerException on the
     * first getter call.
     */
    private ChatroomOuterClass.Chatroom chatRoom;

    @Override
    public String getAnnouncement() {
        return chatRoom.getAnnouncement();
    }

    @Override
    public long getOnlineCount() {
        return chatRoom.getOnlineCount();
    }

    @Override
    public long getOwner() {
        return chatRoom.getOwner();
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return chatRoom.getRemoteExtMap();
    }

    @Override
    public long getRoomId() {
        return chatRoom.getRoomId();
    }

    @Override
    public String getRoomName() {
        return chatRoom.getRoomName();
    }

    @Override
    public boolean isMuteAll() {
        return chatRoom.getIsMuteAll();
    }
}
