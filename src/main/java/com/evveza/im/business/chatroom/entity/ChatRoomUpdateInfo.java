/*
 * Collects a chat room update as mutable fields: the room id, the new values keyed by field tag,
 * whether members get a notification, and its extension. Each field keeps its default (0, null,
 * false, null) until its setter runs.
 */
package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.chatroom.constant.ChatroomUpdateTag;

import java.util.Map;

/**
 * The chat room fields to change, and whether members are told.
 */
public class ChatRoomUpdateInfo {

    private long roomId;

    /**
     * Each key names the room field to change and its value is the new text; the map stays null
     * until setUpdateInfo runs.
     */
    private Map<ChatroomUpdateTag, String> updateInfo;

    private boolean needNotify;

    private Map<String, String> notifyExt;

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setUpdateInfo(Map<ChatroomUpdateTag, String> updateInfo) {
        this.updateInfo = updateInfo;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public void setNotifyExt(Map<String, String> notifyExt) {
        this.notifyExt = notifyExt;
    }

    public Map<ChatroomUpdateTag, String> getUpdateInfo() {
        return updateInfo;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public Map<String, String> getNotifyExt() {
        return notifyExt;
    }
}
