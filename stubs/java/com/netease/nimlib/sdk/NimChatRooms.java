// Stand-in for the chat-room part of the NetEase IM SDK core (no registry serves the SDK): keeps, in
// process, each chat room's members, roles, black list, queue and messages, and tells the observers
// registered through ChatRoomServiceObserver. Entering needs the IM login of NimCore.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMemberUpdate;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NimChatRooms {

    static final NimChatRooms INSTANCE = new NimChatRooms();

    private static final class Room {
        final ChatRoomInfo info;
        final Map<String, ChatRoomMember> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        final List<ChatRoomMessage> messages = new ArrayList<>();

        Room(String roomId) {
            info = new ChatRoomInfo(roomId);
        }

        int online() {
            int n = 0;
            for (ChatRoomMember m : members.values()) if (m.isOnline()) n++;
            return n;
        }
    }

    private final Map<String, Room> rooms = new HashMap<>();
    private final Map<String, Integer> enterErrors = new HashMap<>();

    private NimChatRooms() {
    }

    private static NimCore core() {
        return NimCore.INSTANCE;
    }

    /** The room the logged-in account is in, or null. */
    private Room entered(String roomId) {
        Room room = rooms.get(roomId);
        String self = core().getAccount();
        if (room == null || self == null) return null;
        ChatRoomMember me = room.members.get(self);
        return me != null && me.isOnline() ? room : null;
    }

    /** Tells the room's observers of an event, as a notification message from the operator. */
    private void notice(String roomId, ChatRoomNotificationAttachment attachment) {
        ChatRoomMessage message = new ChatRoomMessage(roomId, MsgTypeEnum.notification);
        message.setFromAccount(attachment.getOperator());
        message.setAttachment(attachment);
        message.setStatus(MsgStatusEnum.success);
        core().tell("chatRoomMessage", Collections.singletonList(message));
    }

    private void event(String roomId, NotificationType type, String operator, List<String> targets, Map<String, Object> ext) {
        notice(roomId, new ChatRoomNotificationAttachment(type, operator, null, targets, ext));
    }

    /**
     * A room that is not yet known is made here on the first enter. In the real service, chat
     * rooms are made through the app server, and entering an unknown room fails.
     */
    synchronized InvocationFuture<EnterChatRoomResultData> enter(EnterChatRoomData data) {
        String self = core().getAccount();
        core().tell("chatRoomStatus", new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.CONNECTING));
        if (self == null || core().getStatus() != StatusCode.LOGINED) {
            enterErrors.put(data.getRoomId(), ResponseCode.RES_FORBIDDEN);
            core().tell("chatRoomStatus", new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.UNLOGIN));
            return NimCore.failure(ResponseCode.RES_FORBIDDEN);
        }
        Room room = rooms.get(data.getRoomId());
        if (room == null) {
            room = new Room(data.getRoomId());
            rooms.put(data.getRoomId(), room);
        }
        ChatRoomMember me = room.members.get(self);
        if (me == null) {
            me = new ChatRoomMember(data.getRoomId(), self);
            room.members.put(self, me);
        }
        if (me.isInBlackList()) {
            enterErrors.put(data.getRoomId(), ResponseCode.RES_FORBIDDEN);
            core().tell("chatRoomStatus", new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.UNLOGIN));
            return NimCore.failure(ResponseCode.RES_FORBIDDEN);
        }
        enterErrors.remove(data.getRoomId());
        me.setExtension(data.getExtension());
        me.setOnline(true);
        room.info.setOnlineUserCount(room.online());
        core().tell("chatRoomStatus", new ChatRoomStatusChangeData(data.getRoomId(), StatusCode.LOGINED));
        event(data.getRoomId(), NotificationType.ChatRoomMemberIn, self, Collections.singletonList(self), data.getExtension());
        return NimCore.success(new EnterChatRoomResultData(data.getRoomId(), room.info, me));
    }

    synchronized void exit(String roomId) {
        Room room = rooms.get(roomId);
        String self = core().getAccount();
        if (room == null || self == null) return;
        ChatRoomMember me = room.members.get(self);
        if (me == null) return;
        me.setOnline(false);
        // A guest is a member only while it is in the room.
        if (me.getMemberType() == MemberType.GUEST && !me.isInBlackList()) room.members.remove(self);
        room.info.setOnlineUserCount(room.online());
    }

    synchronized InvocationFuture<Void> send(ChatRoomMessage message) {
        Room room = entered(message.getSessionId());
        if (room == null) {
            message.setStatus(MsgStatusEnum.fail);
            return NimCore.failure(ResponseCode.RES_FORBIDDEN);
        }
        ChatRoomMember me = room.members.get(core().getAccount());
        message.setFromAccount(me.getAccount());
        message.setChatRoomMessageExtension(new ChatRoomMessageExtension(me.getNick(), me.getAvatar(), me.getExtension()));
        message.setStatus(MsgStatusEnum.success);
        room.messages.add(message);
        return NimCore.success(null);
    }

    synchronized List<ChatRoomMember> members(String roomId, MemberQueryType type, long time, int limit) {
        Room room = rooms.get(roomId);
        List<ChatRoomMember> result = new ArrayList<>();
        if (room == null) return result;
        for (ChatRoomMember m : room.members.values()) {
            boolean guest = m.getMemberType() == MemberType.GUEST;
            if (type == MemberQueryType.GUEST ? !guest || !m.isOnline()
                    : guest || (type == MemberQueryType.ONLINE_NORMAL && !m.isOnline())) continue;
            // time: list members who entered before it (0: from now).
            if (time > 0 && m.getEnterTime() >= time) continue;
            result.add(m);
            if (result.size() >= limit) break;
        }
        return result;
    }

    synchronized List<ChatRoomMember> byIds(String roomId, List<String> accounts) {
        Room room = rooms.get(roomId);
        List<ChatRoomMember> result = new ArrayList<>();
        if (room == null) return result;
        for (String account : accounts) {
            ChatRoomMember m = room.members.get(account);
            if (m != null) result.add(m);
        }
        return result;
    }

    /**
     * Any member who is in the room may mark another member here, and may mark itself. The real
     * server lets only the room's creator or its managers do this. Taking an account off the black
     * list tells no observer here (its type stays null), where the real service sends a
     * ChatRoomMemberBlackRemove notification.
     */
    InvocationFuture<ChatRoomMember> mark(boolean isAdd, MemberOption option, boolean black) {
        ChatRoomMember member;
        synchronized (this) {
            Room room = entered(option.getRoomId());
            member = room == null ? null : room.members.get(option.getAccount());
            if (member == null) return NimCore.failure(ResponseCode.RES_ENONEXIST);
            if (black) {
                member.setInBlackList(isAdd);
                if (isAdd) member.setOnline(false);
                room.info.setOnlineUserCount(room.online());
            } else {
                member.setMemberType(isAdd ? MemberType.ADMIN : MemberType.GUEST);
            }
        }
        String self = core().getAccount();
        NotificationType type = black ? (isAdd ? NotificationType.ChatRoomMemberBlackAdd : null)
                : (isAdd ? NotificationType.ChatRoomManagerAdd : NotificationType.ChatRoomManagerRemove);
        if (type != null) event(option.getRoomId(), type, self, Collections.singletonList(option.getAccount()), null);
        if (black && isAdd && option.getAccount().equals(self)) {
            core().tell("chatRoomKickOut", new ChatRoomKickOutEvent(option.getRoomId(),
                    ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED, null));
        }
        return NimCore.success(member);
    }

    InvocationFuture<Void> kick(String roomId, String account, Map<String, Object> ext) {
        synchronized (this) {
            Room room = entered(roomId);
            if (room == null || room.members.remove(account) == null) return NimCore.failure(ResponseCode.RES_ENONEXIST);
            room.info.setOnlineUserCount(room.online());
        }
        // The removal is announced with ChatRoomMemberExit, as if the member had left. The real
        // service uses ChatRoomMemberKicked for a kick. Any member may kick here, where the real
        // server asks for creator or manager rights.
        event(roomId, NotificationType.ChatRoomMemberExit, core().getAccount(), Collections.singletonList(account), ext);
        if (account.equals(core().getAccount())) {
            core().tell("chatRoomKickOut", new ChatRoomKickOutEvent(roomId,
                    ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, ext));
        }
        return NimCore.success(null);
    }

    InvocationFuture<Void> updateRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify, Map<String, Object> ext) {
        String self;
        synchronized (this) {
            Room room = entered(roomId);
            if (room == null) return NimCore.failure(ResponseCode.RES_FORBIDDEN);
            self = core().getAccount();
            // Only the extension of the update is applied. The nick and avatar that a
            // ChatRoomMemberUpdate can carry are ignored, while the real service updates them as
            // well.
            room.members.get(self).setExtension(update.getExtension());
        }
        if (needNotify) event(roomId, NotificationType.ChatRoomMyRoomRoleUpdated, self, Collections.singletonList(self), ext);
        return NimCore.success(null);
    }

    synchronized List<Entry<String, String>> queue(String roomId) {
        Room room = rooms.get(roomId);
        List<Entry<String, String>> result = new ArrayList<>();
        if (room == null) return result;
        for (Map.Entry<String, String> e : room.queue.entrySet()) result.add(new Entry<>(e.getKey(), e.getValue()));
        return result;
    }

    InvocationFuture<Void> offer(String roomId, String key, String value) {
        synchronized (this) {
            Room room = entered(roomId);
            if (room == null) return NimCore.failure(ResponseCode.RES_FORBIDDEN);
            room.queue.put(key, value);
        }
        notice(roomId, new ChatRoomQueueChangeAttachment(core().getAccount(), ChatRoomQueueChangeType.OFFER, key, value, null));
        return NimCore.success(null);
    }

    InvocationFuture<Void> poll(String roomId, String key) {
        String value;
        synchronized (this) {
            Room room = entered(roomId);
            if (room == null) return NimCore.failure(ResponseCode.RES_FORBIDDEN);
            if (key == null || key.isEmpty()) {
                if (room.queue.isEmpty()) return NimCore.failure(ResponseCode.RES_ENONEXIST);
                key = room.queue.keySet().iterator().next();
            }
            if (!room.queue.containsKey(key)) return NimCore.failure(ResponseCode.RES_ENONEXIST);
            value = room.queue.remove(key);
        }
        notice(roomId, new ChatRoomQueueChangeAttachment(core().getAccount(), ChatRoomQueueChangeType.POLL, key, value, null));
        return NimCore.success(null);
    }

    final ChatRoomService service = new ChatRoomService() {
        @Override
        public InvocationFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
            // retryCount is ignored, so entering succeeds or fails at once. The real SDK retries a
            // failed enter up to retryCount times.
            return enter(data);
        }

        @Override
        public void exitChatRoom(String roomId) {
            exit(roomId);
        }

        @Override
        public int getEnterErrorCode(String roomId) {
            synchronized (NimChatRooms.this) {
                Integer code = enterErrors.get(roomId);
                return code == null ? 0 : code;
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
            return send(message);
        }

        @Override
        public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
            synchronized (NimChatRooms.this) {
                Room room = rooms.get(roomId);
                return room == null ? NimCore.<ChatRoomInfo>failure(ResponseCode.RES_ENONEXIST) : NimCore.success(room.info);
            }
        }

        @Override
        public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
            return NimCore.success(members(roomId, type, time, limit));
        }

        @Override
        public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
            return NimCore.success(byIds(roomId, accounts));
        }

        @Override
        public InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option) {
            return mark(isAdd, option, true);
        }

        @Override
        public InvocationFuture<ChatRoomMember> markChatRoomManager(boolean isAdd, MemberOption option) {
            return mark(isAdd, option, false);
        }

        @Override
        public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
            return kick(roomId, account, notifyExtension);
        }

        @Override
        public InvocationFuture<Void> updateMyRoomRole(String roomId, ChatRoomMemberUpdate update, boolean needNotify, Map<String, Object> notifyExtension) {
            return updateRole(roomId, update, needNotify, notifyExtension);
        }

        @Override
        public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
            return NimCore.success(queue(roomId));
        }

        @Override
        public InvocationFuture<Void> updateQueue(String roomId, String key, String value) {
            return offer(roomId, key, value);
        }

        @Override
        public InvocationFuture<Void> updateQueueEx(String roomId, String key, String value, boolean isTransient) {
            // isTransient is ignored, so the element stays in the queue after its owner exits. In
            // the real service, a transient element is removed when the member who added it leaves
            // or drops out of the room.
            return offer(roomId, key, value);
        }

        @Override
        public InvocationFuture<Void> pollQueue(String roomId, String key) {
            return poll(roomId, key);
        }
    };

    final ChatRoomServiceObserver observer = new ChatRoomServiceObserver() {
        @Override
        public void observeReceiveMessage(Observer<List<ChatRoomMessage>> o, boolean register) {
            core().observe("chatRoomMessage", o, register);
        }

        @Override
        public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> o, boolean register) {
            core().observe("chatRoomStatus", o, register);
        }

        @Override
        public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> o, boolean register) {
            core().observe("chatRoomKickOut", o, register);
        }
    };
}
