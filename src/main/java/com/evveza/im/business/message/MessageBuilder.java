/*
 * Static factory for outgoing IMMessage objects: the text, tip and custom creators all go through
 * initSendMessage for shared defaults, then set the message type and content. createEmptyMessage
 * alone skips that path and fills in only the session and a caller-chosen timestamp.
 */
package com.evveza.im.business.message;

import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.evveza.im.business.message.entity.MsgSetting;
import com.evveza.im.business.message.entity_imp.IMMsgImp;
import com.evveza.im.business.message.entity_imp.SessionImp;

import java.util.UUID;

public class MessageBuilder {
    /**
     * Rejects SYSTEM sessions before building anything, then gives each message a fresh random
     * UUID string as msgId, a default MsgSetting, Android as client type and the current
     * wall-clock time in milliseconds.
     */
    private static IMMsgImp initSendMessage(long targetId, SessionType sessionType) {
        if (SessionType.SYSTEM.equals(sessionType)) {
            throw new IllegalArgumentException("client can not create system message!");
        }
        IMMsgImp message = new IMMsgImp();
        String uuid = UUID.randomUUID().toString();
        message.setMsgId(uuid);

        message.setSession(new SessionImp(targetId, sessionType));
        message.setMsgSetting(new MsgSetting());
        message.setClientType(ClientType.Android);
        message.setTimeStamp(System.currentTimeMillis());
        return message;
    }

    public static IMMessage createCustomMessage(long targetId, SessionType sessionType, MsgAttachment attach) {
        IMMsgImp message = initSendMessage(targetId, sessionType);
        message.setMsgType(MsgTypeEnum.custom);
        message.setAttachment(attach);
        return message;
    }

    public static IMMessage createCustomMessage(long targetId, SessionType sessionType, String text, MsgAttachment attach, MsgSetting msgSetting) {
        IMMsgImp message = initSendMessage(targetId, sessionType);
        message.setMsgType(MsgTypeEnum.custom);
        message.setText(text);
        message.setAttachment(attach);
        // The caller's setting overrides the default MsgSetting that initSendMessage assigned.
        message.setMsgSetting(msgSetting);
        return message;
    }

    public static IMMessage createEmptyMessage(long targetId, SessionType sessionType, long timeStamp) {
        // Bypasses initSendMessage: there is no SYSTEM check, and none of msgId, type, settings or
        // client type is set here, only session and timestamp.
        IMMsgImp message = new IMMsgImp();
        message.setSession(new SessionImp(targetId, sessionType));
        message.setTimeStamp(timeStamp);
        return message;
    }

    public static IMMessage createTextMessage(long targetId, SessionType sessionType, String text) {
        IMMsgImp message = initSendMessage(targetId, sessionType);
        message.setMsgType(MsgTypeEnum.text);
        message.setText(text);
        return message;
    }

    public static IMMessage createTipMessage(long targetId, SessionType sessionType) {
        IMMsgImp message = initSendMessage(targetId, sessionType);
        message.setMsgType(MsgTypeEnum.tip);
        return message;
    }
}
