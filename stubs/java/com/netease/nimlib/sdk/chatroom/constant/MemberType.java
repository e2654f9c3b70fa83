// Stand-in for com.netease.nimlib.sdk.chatroom.constant.MemberType of the NetEase IM SDK: a member's
// role in a chat room (a member who only entered is a GUEST).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberType {
    GUEST,
    NORMAL,
    ADMIN,
    CREATOR
}
