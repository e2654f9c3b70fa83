/*
 * Declares what a message exposes: identity, type, sender, session, body as text or attachment,
 * settings, extensions, timestamp and sender client type. Only the text, the attachment and the
 * sensitivity flag can be changed through this interface.
 */
package com.evveza.im.business.message.entity;

import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.SessionType;

import java.util.Map;

/**
 * A message of the IM SDK.
 */
public interface IMMessage {

    String getMsgID();

    MsgTypeEnum getMsgType();

    long getFrom();

    long getSessionId();

    SessionType getSessionType();

    String getText();

    void setText(String text);

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    MsgSetting getMsgSetting();

    Map<String, String> getRemoteExt();

    long getTimestamp();

    ClientType getSenderClientType();

    Map<String, String> getCustomInfo();

    boolean isSensitive();

    void setIsSensitive(boolean isSensitive);
}
