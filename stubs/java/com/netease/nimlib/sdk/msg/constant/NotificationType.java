// Stand-in for com.netease.nimlib.sdk.msg.constant.NotificationType of the NetEase IM SDK: what a
// notification message reports (the chat-room events the code reacts to).
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    ChatRoomMemberIn,
    ChatRoomMemberExit,
    ChatRoomMemberBlackAdd,
    ChatRoomManagerAdd,
    ChatRoomManagerRemove,
    ChatRoomInfoUpdated,
    ChatRoomQueueChange,
    ChatRoomMyRoomRoleUpdated
}
