package com.evveza.im.business.chatroom.entity;

import java.util.List;
import java.util.Map;

/**
 * A member of a chat room as the server reports it.
 */
public interface ChatRoomMember {

    boolean isRobot();

    long getUserId();

    String getNick();

    String getAvatar();

    Map<String, String> getRemoteExt();

    Map<String, String> getCustomInfo();

    boolean isOnline();

    boolean isInBlackList();

    boolean isMuted();

    long getEnterTime();

    long getMutedEndTime();

    boolean isKick();

    long getKickedEndTime();

    List<Integer> getRole();
}
