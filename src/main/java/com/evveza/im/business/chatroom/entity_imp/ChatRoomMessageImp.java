/*
 * Extends the SDK message with two chat room fields: a local extension map, read and written
 * through the interface, and the chat room notification, which only this class can set because the
 * interface declares just its getter.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.message.entity_imp.IMMsgImp;

import java.util.Map;

/**
 * A chat room message: the SDK message plus its local extension and, for notifications, the
 * chat room notification.
 */
public class ChatRoomMessageImp extends IMMsgImp implements ChatRoomMessage {

    private Map<String, String> localExt;

    /**
     * Null unless setChatRoomNotification has run, so getNotification returns null for any message
     * never given one.
     */
    private ChatRoomNotification chatRoomNotification;

    @Override
    public Map<String, String> getLocalExt() {
        return localExt;
    }

    @Override
    public void setLocalExt(Map<String, String> localExt) {
        this.localExt = localExt;
    }

    @Override
    public ChatRoomNotification getNotification() {
        return chatRoomNotification;
    }

    public void setChatRoomNotification(ChatRoomNotification chatRoomNotification) {
        this.chatRoomNotification = chatRoomNotification;
    }
}
