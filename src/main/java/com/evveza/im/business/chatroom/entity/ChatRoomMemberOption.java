/*
 * Holds one member operation on a user of a room. The room and user are fixed at construction,
 * while the enable flag and both extension maps are set afterwards and read back unchanged. A new
 * option has enable false and both maps null until their setters run.
 */
package com.evveza.im.business.chatroom.entity;

import java.util.Map;

/**
 * A member operation (mute, blacklist, kick) on one user of one room.
 */
public class ChatRoomMemberOption {

    private final long roomId;

    private final long userId;

    private boolean enable;

    private Map<String, String> ext;

    private Map<String, String> notifyExt;

    public ChatRoomMemberOption(long roomId, long userId) {
        this.roomId = roomId;
        this.userId = userId;
    }

    public long getRoomId() {
        return roomId;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public Map<String, String> getExt() {
        return ext;
    }

    public void setExt(Map<String, String> ext) {
        this.ext = ext;
    }

    public Map<String, String> getNotifyExt() {
        return notifyExt;
    }

    public void setNotifyExt(Map<String, String> notifyExt) {
        this.notifyExt = notifyExt;
    }
}
