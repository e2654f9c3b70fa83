package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason;

import java.util.Map;

/**
 * This client was removed from a chat room.
 */
public interface ChatRoomKickOutEvent {

    long getDuration();

    Map<String, String> getNotifyExt();

    ChatRoomKickOutReason getReason();

    Map<String, String> getRemoteExt();

    long getRoomId();
}
