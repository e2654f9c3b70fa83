// Stand-in for com.netease.nimlib.sdk.chatroom.model.MemberOption of the NetEase IM SDK: the room and
// account that a member operation (black list, manager) is about.
package com.netease.nimlib.sdk.chatroom.model;

public class MemberOption {
    private final String roomId;
    private final String account;

    public MemberOption(String roomId, String account) {
        this.roomId = roomId;
        this.account = account;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getAccount() {
        return account;
    }
}
