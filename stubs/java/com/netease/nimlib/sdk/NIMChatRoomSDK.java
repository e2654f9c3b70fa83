// Stand-in for com.netease.nimlib.sdk.NIMChatRoomSDK of the NetEase IM SDK: shortcuts to the in-process
// chat-room services (NimChatRooms).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;

public class NIMChatRoomSDK {
    public static ChatRoomService getChatRoomService() {
        return NimChatRooms.INSTANCE.service;
    }

    public static ChatRoomServiceObserver getChatRoomServiceObserve() {
        return NimChatRooms.INSTANCE.observer;
    }
}
