/*
 * A recent-contact value filled in by its setters rather than by the SDK: every getter returns a
 * stored field or a constant. The caller sets content, type, time and attachment from the newest
 * say-hi message, and the unread count through setMsgUnreadCount. Fields never set stay null or 0.
 */
package com.dratavan.erban.ui.im.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;
import java.util.Map;

/**
 * The single "say hi" row of the message list, standing for all say-hi sessions together: it
 * carries the contact id "-1", the last say-hi message's content, type, time, tag and attachment,
 * and the sum of their unread counts.
 */
public class SayHiMsgInfo implements RecentContact {

    /**
     * Fixed id of the combined row, returned by getContactId for every instance.
     */
    public static final String CONTACT_ID = "-1";

    private String content;
    private MsgTypeEnum msgTypeEnum;
    private MsgStatusEnum msgStatus;
    private long tag;
    private long time;
    private MsgAttachment attachment;
    /**
     * Holds only what the last setMsgUnreadCount or clearUnreadCount left; it does not follow
     * later changes in the sessions.
     */
    private int unreadCount;
    private Map<String, Object> extension;

    /**
     * The unread count becomes the sum over the given say-hi sessions.
     */
    public void setMsgUnreadCount(List<RecentContact> contacts) {
        int count = 0;
        // A null list gives 0; for example, sessions with 2, 0 and 5 unread give 7.
        if (contacts != null) {
            for (RecentContact contact : contacts) {
                count += contact.getUnreadCount();
            }
        }
        // The count is replaced, not added to, so calling again with the same sessions does not
        // count them twice.
        unreadCount = count;
    }

    public void clearUnreadCount() {
        unreadCount = 0;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgTypeEnum(MsgTypeEnum msgTypeEnum) {
        this.msgTypeEnum = msgTypeEnum;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public String getContactId() {
        return CONTACT_ID;
    }

    @Override
    public String getFromAccount() {
        // The row belongs to no single sender, so the sender account, the nick and the message id
        // are all null.
        return null;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        // Reported as a P2P session whatever the sessions gathered into the row are.
        return SessionTypeEnum.P2P;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgTypeEnum;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum msgStatus) {
        this.msgStatus = msgStatus;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public Map<String, Object> getExtension() {
        return extension;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    /**
     * The row is rebuilt from the say-hi sessions, not from single messages.
     */
    @Override
    public boolean setLastMsg(IMMessage lastMsg) {
        // Returning false reports that nothing was taken from lastMsg; the fields keep their
        // values.
        return false;
    }
}
