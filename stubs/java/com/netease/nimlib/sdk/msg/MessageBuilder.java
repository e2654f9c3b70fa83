// Stand-in for com.netease.nimlib.sdk.msg.MessageBuilder of the NetEase IM SDK: makes the messages that
// the in-process MsgService sends and stores.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    public static IMMessage createTipMessage(String sessionId, SessionTypeEnum sessionType) {
        return new IMMessage(sessionId, sessionType, MsgTypeEnum.tip);
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.image);
        message.setAttachment(new ImageAttachment(file.getPath()));
        return message;
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.audio);
        message.setAttachment(new AudioAttachment(file.getPath(), duration));
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, null, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return createCustomMessage(sessionId, sessionType, content, attachment, null);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content,
                                                MsgAttachment attachment, CustomMessageConfig config) {
        IMMessage message = new IMMessage(sessionId, sessionType, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        message.setConfig(config);
        return message;
    }
}
