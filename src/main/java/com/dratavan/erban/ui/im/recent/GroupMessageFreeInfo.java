/*
 * Holds one recent-contact row whose fields are filled in through setters, so it can sit in a list
 * of RecentContact items next to rows that come from the IM SDK. The RecentContact contract is met
 * with fixed answers: the session type is always None, extensions are ignored and setLastMsg never
 * accepts a message. The stored contact id gets a prefix chosen by contactType, so setContactType
 * must be called before setContactId. The unread count is built up by repeated setUnReadCount
 * calls, is clamped to zero when read, and is zeroed again by reset.
 */
package com.dratavan.erban.ui.im.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dratavan.xchat_android_core.Constants;

import java.util.Map;

public class GroupMessageFreeInfo implements RecentContact {

    private String recentMessageId;
    private String contactId;
    private String fromAccount;
    private String fromNick;
    private MsgStatusEnum msgStatus;
    private String content;
    private long time;
    private MsgTypeEnum msgType;
    /**
     * Selects the contact id prefix: 1 uses FLAG_ASSISTANT, 2 uses FLAG_NOTIFICATION, and any
     * other value leaves the id unchanged.
     */
    private byte contactType;
    private MsgAttachment attachment;
    /**
     * A running total: setUnReadCount adds to it rather than replacing it.
     */
    private int unReadCount;
    private long tag;
    private boolean hasGroup;


    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public void setExtension(Map<String, Object> map) {

    }

    @Override
    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        // Reads the contactType set so far, so setting the type after the id leaves the id without
        // its prefix; with contactType 1 and id "7", the stored id is FLAG_ASSISTANT followed by
        // "7".
        if (contactType == 1) {
            this.contactId = Constants.FLAG_ASSISTANT + contactId;
        } else if (contactType == 2) {
            this.contactId = Constants.FLAG_NOTIFICATION + contactId;
        } else {
            this.contactId = contactId;
        }
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.None;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public String getFromNick() {
        return fromNick;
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
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public int getUnreadCount() {
        // A negative total, such as 2 followed by setUnReadCount(-5), is written back as 0, so
        // later additions start from zero and not from -3.
        if (unReadCount < 0) {
            unReadCount = 0;
        }
        return unReadCount;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public String getRecentMessageId() {
        return recentMessageId;
    }


    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public boolean setLastMsg(IMMessage lastMsg) {
        return false;
    }

    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public void setContactType(byte contactType) {
        this.contactType = contactType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setUnReadCount(int count) {
        // Adds count to the total: calls with 3 and then 2 leave 5, so pass a delta, or call reset
        // first to start over.
        unReadCount += count;
    }

    public void setRecentMessageId(String recentMessageId) {
        this.recentMessageId = recentMessageId;
    }

    public boolean isHasGroup() {
        return hasGroup;
    }

    public void setHasGroup(boolean hasGroup) {
        this.hasGroup = hasGroup;
    }

    /**
     * Only the unread total and hasGroup return to defaults; ids, content, time and tag keep their
     * values.
     */
    public void reset() {
        unReadCount = 0;
        hasGroup = false;
    }

    public byte getContactType() {
        return contactType;
    }
}
