// Stand-in for com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeType of the NetEase IM SDK: an
// entry put into (OFFER) or taken out of (POLL) a chat room's queue.
package com.netease.nimlib.sdk.chatroom.model;

public enum ChatRoomQueueChangeType {
    OFFER,
    POLL
}
