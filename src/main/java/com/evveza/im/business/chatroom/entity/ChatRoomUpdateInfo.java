package com.evveza.im.business.chatroom.entity;

import com.evveza.im.business.chatroom.constant.ChatroomUpdateTag;

import java.util.Map;

/**
 * The chat room fields to change, and whether members are told.
 */
public class ChatRoomUpdateInfo {

    private long roomId;

    private Map<ChatroomUpdateTag, String> updateInfo;

    private boolean needNotify;

    private Map<String, String> notifyExt;

    public long getRoomId() {
        return roomId;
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
