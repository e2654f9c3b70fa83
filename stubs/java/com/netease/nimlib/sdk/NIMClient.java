// Stand-in for com.netease.nimlib.sdk.NIMClient of the NetEase IM SDK (no registry serves the SDK):
// hands out the in-process services of NimCore and runs a request to its end (syncRequest).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.util.api.RequestResult;

public class NIMClient {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        NimCore core = NimCore.INSTANCE;
        Object service;
        if (clazz == MsgService.class) service = core.msgService;
        else if (clazz == MsgServiceObserve.class) service = core.msgServiceObserve;
        else if (clazz == AuthService.class) service = core.authService;
        else if (clazz == AuthServiceObserver.class) service = core.authServiceObserver;
        else if (clazz == FriendService.class) service = core.friendService;
        else if (clazz == FriendServiceObserve.class) service = core.friendServiceObserve;
        else if (clazz == MixPushService.class) service = core.mixPushService;
        else if (clazz == ChatRoomService.class) service = NimChatRooms.INSTANCE.service;
        else throw new IllegalArgumentException("no such service: " + clazz.getName());
        return (T) service;
    }

    /** Shows (true) or holds back the notification-bar alerts of new messages. */
    public static void toggleNotification(boolean on) {
        synchronized (NimCore.INSTANCE) {
            NimCore.INSTANCE.notificationEnabled = on;
        }
    }

    /** Waits for the request and returns its code, data and exception. */
    public static <T> RequestResult<T> syncRequest(InvocationFuture<T> future) {
        return NimCore.resultOf(future);
    }
}
