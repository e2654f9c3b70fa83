// Stand-in for com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate of the NetEase IM SDK: the
// new room profile that ChatRoomService.updateMyRoomRole gives the logged-in member.
package com.netease.nimlib.sdk.chatroom.model;

import java.util.Map;

public class ChatRoomMemberUpdate {
    private Map<String, Object> extension;

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }
}
