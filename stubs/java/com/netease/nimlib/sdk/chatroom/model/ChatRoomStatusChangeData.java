// Stand-in for com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData of the NetEase IM SDK:
// the online status of one chat room, heard through ChatRoomServiceObserver.observeOnlineStatus.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.StatusCode;

import java.io.Serializable;

public class ChatRoomStatusChangeData implements Serializable {
    public String roomId;
    public StatusCode status;

    public ChatRoomStatusChangeData(String roomId, StatusCode status) {
        this.roomId = roomId;
        this.status = status;
    }
}
