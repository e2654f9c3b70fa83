/*
 * Stores each message field as a plain mutable field: the interface getters return them, and the
 * setters, most declared only here, fill them in while a message is built or decoded. The session
 * is kept as one SessionImp, so session id and type are read through it and fall back to defaults
 * while none is set. No setter checks or copies its argument; maps are stored as given.
 */
package com.evveza.im.business.message.entity_imp;

import com.evveza.im.business.auth.constant.ClientType;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgAttachment;
import com.evveza.im.business.message.entity.MsgSetting;

import java.util.Map;

/**
 * The SDK's message: built by MessageBuilder for sending, or from a received wire message.
 */
public class IMMsgImp implements IMMessage {

    private String msgId;
    private MsgTypeEnum msgType;
    private long from;
    /**
     * Null until setSession runs; until then getSessionId returns 0 and getSessionType returns
     * UNDEFINED.
     */
    private SessionImp session;
    private String text;
    private MsgAttachment attachment;
    private MsgSetting msgSetting;
    private Map<String, String> remoteExt;
    private long timeStamp;
    /**
     * Exposed as getSenderClientType but written through setClientType, so a search for a matching
     * setter name finds nothing.
     */
    private ClientType clientType;
    private Map<String, String> customInfo;
    private boolean sensitive;

    @Override
    public String getMsgID() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    @Override
    public long getFrom() {
        return from;
    }

    public void setFrom(long from) {
        this.from = from;
    }

    public void setSession(SessionImp session) {
        this.session = session;
    }

    @Override
    public long getSessionId() {
        // Reads the id through the session object, giving 0 instead of throwing when no session
        // has been set.
        return session == null ? 0 : session.getSessionId();
    }

    @Override
    public SessionType getSessionType() {
        // Same fallback as the id: a message without a session reports UNDEFINED, the constant
        // SessionType.forNumber also gives for unknown numbers.
        return session == null ? SessionType.UNDEFINED : session.getSessionType();
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public MsgSetting getMsgSetting() {
        return msgSetting;
    }

    public void setMsgSetting(MsgSetting msgSetting) {
        this.msgSetting = msgSetting;
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return remoteExt;
    }

    public void setRemoteExt(Map<String, String> remoteExt) {
        this.remoteExt = remoteExt;
    }

    @Override
    public long getTimestamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public ClientType getSenderClientType() {
        return clientType;
    }

    public void setClientType(ClientType clientType) {
        this.clientType = clientType;
    }

    @Override
    public Map<String, String> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String, String> customInfo) {
        this.customInfo = customInfo;
    }

    @Override
    public boolean isSensitive() {
        return sensitive;
    }

    @Override
    public void setIsSensitive(boolean isSensitive) {
        // The interface names this setter setIsSensitive while the getter is isSensitive; both
        // work on this one field.
        this.sensitive = isSensitive;
    }
}
