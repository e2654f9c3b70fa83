package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgSetting;

import java.util.Map;

/**
 * A message of a chat room session; a notification message carries its {@link ChatRoomNotification}.
 */
public interface ChatRoomMessage extends IMMessage {

    void setMsgSetting(MsgSetting msgSetting);

    Map<String, String> getLocalExt();

    void setLocalExt(Map<String, String> localExt);

    void setRemoteExt(Map<String, String> remoteExt);

    ChatRoomNotification getNotification();
}
