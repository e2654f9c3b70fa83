// Stand-in for com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo of the NetEase IM SDK: a chat room as
// the in-process ChatRoomService keeps it (online count from its members).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;
import java.util.Map;

public class ChatRoomInfo implements Serializable {
    private final String roomId;
    private String name;
    private String announcement;
    private String creator;
    private Map<String, Object> extension;
    private int onlineUserCount;
    private boolean mute;

    public ChatRoomInfo(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getName() {
        return name;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public String getCreator() {
        return creator;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public int getOnlineUserCount() {
        return onlineUserCount;
    }

    public void setOnlineUserCount(int onlineUserCount) {
        this.onlineUserCount = onlineUserCount;
    }

    public boolean isMute() {
        return mute;
    }
}
