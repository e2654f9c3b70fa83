package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.chatroom.constant.ChatRoomNotifyType;

import java.util.List;
import java.util.Map;

/**
 * A chat room event: who caused it, whom it concerns, and the room or mic state it carries.
 */
public interface ChatRoomNotification {

    ChatRoomInfo getChatRoomInfo();

    List<MicroInfo> getMicros();

    Map<String, String> getNotifyExt();

    ChatRoomNotifyType getNotifyType();

    Map<String, String> getRemoteExt();

    ChatRoomMember getSource();

    List<ChatRoomMember> getTargets();
}
