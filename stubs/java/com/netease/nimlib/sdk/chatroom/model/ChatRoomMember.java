// Stand-in for com.netease.nimlib.sdk.chatroom.model.ChatRoomMember of the NetEase IM SDK: a member of
// a chat room as the in-process ChatRoomService keeps it.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomMember implements Serializable {
    private final String roomId;
    private final String account;
    private String nick;
    private String avatar;
    private MemberType memberType = MemberType.GUEST;
    private Map<String, Object> extension;
    private boolean online;
    private boolean inBlackList;
    private final long enterTime;
    private long updateTime;

    public ChatRoomMember(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
        this.enterTime = System.currentTimeMillis();
        this.updateTime = enterTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }

    /** The room nick; none is given on entering here, so the member has none. */
    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public MemberType getMemberType() {
        return memberType;
    }

    public void setMemberType(MemberType memberType) {
        this.memberType = memberType;
        updateTime = System.currentTimeMillis();
    }

    /** The member level: the ordinal of its MemberType. */
    public int getMemberLevel() {
        return memberType.ordinal();
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
        updateTime = System.currentTimeMillis();
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isInBlackList() {
        return inBlackList;
    }

    public void setInBlackList(boolean inBlackList) {
        this.inBlackList = inBlackList;
        updateTime = System.currentTimeMillis();
    }

    /** Nobody is muted in the in-process room. */
    public boolean isMuted() {
        return false;
    }

    public boolean isTempMuted() {
        return false;
    }

    public long getTempMuteDuration() {
        return 0;
    }

    /** A member is valid while it is not black-listed. */
    public boolean isValid() {
        return !inBlackList;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }
}
