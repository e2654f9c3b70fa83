package com.evveza.im.business.chatroom.entity;

import java.util.Map;

/**
 * A chat room as the server reports it.
 */
public interface ChatRoomInfo {

    String getAnnouncement();

    long getOnlineCount();

    long getOwner();

    Map<String, String> getRemoteExt();

    long getRoomId();

    String getRoomName();

    boolean isMuteAll();
}
