package com.evveza.im.business.chatroom;

import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomMessageImp;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.evveza.im.business.message.entity.MsgSetting;
import com.evveza.im.business.message.entity_imp.SessionImp;

import java.util.UUID;

/**
 * Static factories for outgoing chat-room messages. Each one starts from initSendMessage, which
 * fills the fields every send shares, then sets a message type and the text, attachment or
 * settings that type carries.
 */
public class ChatRoomMessageBuilder {
    public static ChatRoomMessage createCustomMessage(long roomId, MsgAttachment attachment) {
        ChatRoomMessageImp msg = initSendMessage(roomId);
        msg.setMsgType(MsgTypeEnum.custom);
        msg.setAttachment(attachment);
        return msg;
    }

    /**
     * The given msgSetting replaces the default MsgSetting that initSendMessage created.
     */
    public static ChatRoomMessage createCustomMessage(long roomId, String content, MsgAttachment attachment, MsgSetting msgSetting) {
        ChatRoomMessageImp msg = initSendMessage(roomId);
        msg.setMsgType(MsgTypeEnum.custom);
        msg.setText(content);
        msg.setAttachment(attachment);
        msg.setMsgSetting(msgSetting);
        return msg;
    }

    public static ChatRoomMessage createTextMessage(long roomId, String content) {
        ChatRoomMessageImp msg = initSendMessage(roomId);
        msg.setMsgType(MsgTypeEnum.text);
        msg.setText(content);
        return msg;
    }

    /**
     * A tip message gets only the shared fields and its type, with no text or attachment.
     */
    public static ChatRoomMessage createTipMessage(long roomId) {
        ChatRoomMessageImp msg = initSendMessage(roomId);
        msg.setMsgType(MsgTypeEnum.tip);
        return msg;
    }

    private static ChatRoomMessageImp initSendMessage(long roomId) {
        ChatRoomMessageImp msg = new ChatRoomMessageImp();
        // A random UUID gives each built message a new client-side id, even for identical content.
        msg.setMsgId(UUID.randomUUID().toString());
        // The session pairs roomId with the CHATROOM session type.
        msg.setSession(new SessionImp(roomId, SessionType.CHATROOM));
        msg.setMsgSetting(new MsgSetting());
        msg.setClientType(ClientType.Android);
        // The timestamp is the device wall clock in milliseconds at build time, not the time the
        // message is sent.
        msg.setTimeStamp(System.currentTimeMillis());
        return msg;
    }
}
