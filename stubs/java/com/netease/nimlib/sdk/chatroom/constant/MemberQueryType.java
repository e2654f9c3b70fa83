// Stand-in for com.netease.nimlib.sdk.chatroom.constant.MemberQueryType of the NetEase IM SDK: which
// members ChatRoomService.fetchRoomMembers lists (fixed members, online fixed members, guests).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    NORMAL,
    ONLINE_NORMAL,
    GUEST
}
