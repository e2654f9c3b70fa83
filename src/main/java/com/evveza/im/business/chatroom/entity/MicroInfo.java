package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.chatroom.constant.MicroMICStatus;
import com.evveza.im.business.chatroom.constant.MicroPositionStatus;

import java.util.Map;

/**
 * A mic position of a chat room and the member on it, if any.
 */
public interface MicroInfo {

    ChatRoomMember getChatRoomMember();

    Map<String, String> getExt();

    MicroMICStatus getMicStatus();

    int getPosition();

    MicroPositionStatus getPositionStatus();
}
