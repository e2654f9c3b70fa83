// Stand-in for the project's own IM server behind the long link (com.evveza.im over com.evveza.mars), which
// can't be had: a TCP server on this machine speaking the link's frames (big-endian ints headLength 20,
// version, cmdId, seq, bodyLength, then the protobuf body; an answer keeps the request's seq, a push has
// seq 0). It logs in the accounts of the REST server by the userToken their login answer carries (a second
// login of the same account pushes the login kick to the first link), and keeps the chat room of each room
// that AppServerRoom opened: who is in it (enter, exit, members by type and by ids), its seats (-1 to 7, and a
// blind-date room's host seat 8 and VIP seat 9; up, down,
// invite, kick, lock and mute a seat, the seat list; each change pushed to the room as a notification
// message; a member's entering and leaving, each gift sent in the room (gift/v2/send) and each change of its managers (room/setManager, room/unManager), are pushed to the room too; each member and message carries its
// user, as user/get answers it, in its "userInfo"), its messages (sent to the other members, kept as its history; a muted member may not send) and
// its blacklist and muted members, which the REST endpoints room/block and room/mute change (a blacklisted
// member is kicked out of the chat room and refused entry with the blacklist's code, and leaves AppServerRoom's
// visitors, which record none of its visits until it is cleared; a closed room, room/close, puts every member out), the mic timers on the seats (room/mic/countdown/start and stop, carried in
// the seats' ext), and the server's own custom messages (AppServerRoomEvents' room events) to a
// room's members or, as system messages, to every account online. Tests point the app at it with the
// voice.longlink.host and voice.longlink.port settings.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import wjhd.baseservice.proto.BaseService;
import wjhd.baseservice.proto.ErrorCodeOuterClass;
import wjhd.baseservice.proto.chatroom.ChatroomOuterClass;
import wjhd.baseservice.proto.chatroom_kick.ChatroomKick;
import wjhd.baseservice.proto.chatroom_member.ChatroomMember;
import wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass;
import wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass.ChatroomMicro;
import wjhd.baseservice.proto.chatroom_notification.ChatroomNotification;
import wjhd.baseservice.proto.chatroom_notification.ChatroomNotification.ChatroomNotificationEventType;
import wjhd.baseservice.proto.message.MessageOuterClass;
import wjhd.baseservice.proto.notification.BaseServiceNotification;

public class AppServerLongLink {

    private static final int NOOP = 6;
    private static final int LOGIN = 800;
    private static final int LOGIN_KICKED = 802;
    private static final int PUSH_KICKED = 1060;
    private static final int PUSH_MESSAGE = 1070;
    /** The error code of a refused request (the protocol names only SUCCESS). */
    private static final int REFUSED = 1;
    /** The seats of a room: the owner's (-1) and eight more; a blind-date room (type 6) has its host's (8) and VIP's (9) too. */
    private static final int FIRST_SEAT = -1;
    private static final int LAST_SEAT = 7;
    private static final int LAST_BLIND_DATE_SEAT = 9;
    /** The member roles the app reads (AppMemberType). */
    private static final int ROLE_OWNER = 2;
    private static final int ROLE_MANAGER = 3;
    private static final int ROLE_NORMAL = 5;

    /** One link: the account it logged in, 0 before (or after being kicked). */
    private static final class Link {
        final DataOutputStream out;
        long uid;

        Link(DataOutputStream out) {
            this.out = out;
        }
    }

    private static final class Seat {
        long uid;
        int positionStatus = 1; // unlocked
        int microStatus = 1; // open
        /** A mic timer on the seat: whose it is and when it ends (0: none). */
        long countdownUid;
        long countdownDeadline;
    }

    /** The chat room of a room. */
    private static final class ChatRoom {
        final long roomId;
        final long owner;
        final TreeMap<Integer, Seat> seats = new TreeMap<>();
        /** The members in the room and when each entered. */
        final Map<Long, Long> members = new LinkedHashMap<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        /** The muted members and the time each mute ends. */
        final Map<Long, Long> muted = new LinkedHashMap<>();
        /** The messages sent in the room, oldest first. */
        final List<MessageOuterClass.Message> messages = new ArrayList<>();

        ChatRoom(long roomId, long owner) {
            this.roomId = roomId;
            this.owner = owner;
            for (int position = FIRST_SEAT; position <= LAST_BLIND_DATE_SEAT; position++) {
                seats.put(position, new Seat());
            }
        }
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final Map<Long, Link> online = new HashMap<>();
    private final Map<Long, ChatRoom> chatRooms = new HashMap<>();
    private final Gson gson = new Gson();
    private ServerSocket server;

    AppServerLongLink(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
    }

    /** Starts listening on this machine; returns the port. */
    public synchronized int start() throws IOException {
        if (server == null) {
            server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(this::accept, "longlink-server");
            accept.setDaemon(true);
            accept.start();
        }
        return server.getLocalPort();
    }

    /** The texts sent in a room, oldest first. */
    public synchronized List<String> texts(long roomId) {
        List<String> texts = new ArrayList<>();
        for (MessageOuterClass.Message message : chatRoom(roomId).messages) {
            texts.add(message.getText());
        }
        return texts;
    }

    /** The blacklisted uids of a room. */
    public synchronized Set<Long> blocked(long roomId) {
        return new LinkedHashSet<>(chatRoom(roomId).blocked);
    }

    /** The muted uids of a room (their mutes not yet over). */
    public synchronized Set<Long> muted(long roomId) {
        Set<Long> muted = new LinkedHashSet<>();
        chatRoom(roomId).muted.forEach((uid, end) -> {
            if (end > System.currentTimeMillis()) {
                muted.add(uid);
            }
        });
        return muted;
    }

    /** The uids seated in a room, by position (-1 the owner's seat), 0 for an empty seat. */
    public synchronized Map<Integer, Long> seats(long roomId) {
        Map<Integer, Long> seats = new TreeMap<>();
        ChatRoom room = chatRoom(roomId);
        seatsNow(room).forEach((position, seat) -> seats.put(position, seat.uid));
        return seats;
    }

    /** The positions of a room's seats whose mic is forbidden (muted). */
    public synchronized Set<Integer> forbidden(long roomId) {
        Set<Integer> forbidden = new LinkedHashSet<>();
        seatsNow(chatRoom(roomId)).forEach((position, seat) -> {
            if (seat.microStatus == 2) {
                forbidden.add(position);
            }
        });
        return forbidden;
    }

    private void accept() {
        while (true) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException e) {
                return;
            }
            Thread reader = new Thread(() -> serve(socket), "longlink-link");
            reader.setDaemon(true);
            reader.start();
        }
    }

    private void serve(Socket socket) {
        Link link = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            link = new Link(new DataOutputStream(s.getOutputStream()));
            while (true) {
                int headLength = in.readInt();
                int version = in.readInt();
                int cmdId = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[in.readInt()];
                in.skipBytes(headLength - 20);
                in.readFully(body);
                byte[] answer;
                synchronized (this) {
                    answer = answer(link, cmdId, body);
                }
                if (answer != null) {
                    write(link, version, cmdId, seq, answer);
                }
            }
        } catch (IOException e) {
            // the link closed
        } finally {
            synchronized (this) {
                if (link != null && link.uid != 0 && online.get(link.uid) == link) {
                    online.remove(link.uid);
                }
            }
        }
    }

    private byte[] answer(Link link, int cmdId, byte[] body) throws IOException {
        if (cmdId == NOOP) {
            return new byte[0];
        }
        if (cmdId == LOGIN) {
            return login(link, BaseService.LoginReq.parseFrom(body));
        }
        if (link.uid == 0) {
            return BaseService.LoginResp.newBuilder().setRet(ret(REFUSED, "not logged in")).build().toByteArray();
        }
        long me = link.uid;
        switch (cmdId) {
            case 1001: {
                ChatroomOuterClass.EnterChatroomReq req = ChatroomOuterClass.EnterChatroomReq.parseFrom(body);
                ChatRoom room = chatRoom(req.getRoomId());
                if (room == null) {
                    return ChatroomOuterClass.EnterChatroomResp.newBuilder().setRet(ret(REFUSED, "no such room")).build().toByteArray();
                }
                if (!req.getToken().equals(rooms.intoRoomToken(room.roomId))) {
                    return ChatroomOuterClass.EnterChatroomResp.newBuilder().setRet(ret(REFUSED, "invalid room token")).build().toByteArray();
                }
                if (room.blocked.contains(me)) {
                    rooms.left(room.owner, me);
                    return ChatroomOuterClass.EnterChatroomResp.newBuilder().setRet(ret(
                            ErrorCodeOuterClass.ErrorCode.CHATROOM_USER_IN_BLOCK_LIST_VALUE, "blacklisted")).build().toByteArray();
                }
                if (room.members.putIfAbsent(me, System.currentTimeMillis()) == null) {
                    pushMember(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_ENTER, me);
                }
                return ChatroomOuterClass.EnterChatroomResp.newBuilder().setRet(ret(0, ""))
                        .setMe(member(room, me)).setChatroom(info(room)).build().toByteArray();
            }
            case 1002: {
                ChatRoom room = chatRoom(ChatroomOuterClass.ExitChatroomReq.parseFrom(body).getRoomId());
                if (room != null) {
                    leave(room, me);
                }
                return ChatroomOuterClass.ExitChatroomResp.newBuilder().setRet(ret(0, "")).build().toByteArray();
            }
            case 1010: {
                ChatRoom room = chatRoom(ChatroomOuterClass.FetchChatroomInfoReq.parseFrom(body).getRoomId());
                return room == null
                        ? ChatroomOuterClass.FetchChatroomInfoResp.newBuilder().setRet(ret(REFUSED, "no such room")).build().toByteArray()
                        : ChatroomOuterClass.FetchChatroomInfoResp.newBuilder().setRet(ret(0, "")).setChatroom(info(room)).build().toByteArray();
            }
            case 1020: {
                ChatroomMicroOuterClass.UpChatroomMicroReq req = ChatroomMicroOuterClass.UpChatroomMicroReq.parseFrom(body);
                String refused = seat(chatRoom(req.getRoomId()), me, me, req.getPosition());
                return ChatroomMicroOuterClass.UpChatroomMicroResp.newBuilder().setRet(ret(refused)).build().toByteArray();
            }
            case 1021: {
                ChatroomMicroOuterClass.DownChatroomMicroReq req = ChatroomMicroOuterClass.DownChatroomMicroReq.parseFrom(body);
                String refused = unseat(chatRoom(req.getRoomId()), me, me, req.getPosition());
                return ChatroomMicroOuterClass.DownChatroomMicroResp.newBuilder().setRet(ret(refused)).build().toByteArray();
            }
            case 1022: {
                ChatroomMicroOuterClass.InviteChatroomMicroReq req = ChatroomMicroOuterClass.InviteChatroomMicroReq.parseFrom(body);
                String refused = seat(chatRoom(req.getRoomId()), me, req.getUserId(), req.getPosition());
                return ChatroomMicroOuterClass.InviteChatroomMicroResp.newBuilder().setRet(ret(refused)).build().toByteArray();
            }
            case 1023: {
                ChatroomMicroOuterClass.KickChatroomMicroReq req = ChatroomMicroOuterClass.KickChatroomMicroReq.parseFrom(body);
                String refused = unseat(chatRoom(req.getRoomId()), me, req.getUserId(), req.getPosition());
                return ChatroomMicroOuterClass.KickChatroomMicroResp.newBuilder().setRet(ret(refused)).build().toByteArray();
            }
            case 1024: {
                ChatroomMicroOuterClass.EditMicroPositionInfoReq req = ChatroomMicroOuterClass.EditMicroPositionInfoReq.parseFrom(body);
                ChatRoom room = chatRoom(req.getRoomId());
                Seat seat = room == null ? null : room.seats.get(req.getPosition());
                ChatroomMicroOuterClass.EditMicroPositionInfoRes.Builder res = ChatroomMicroOuterClass.EditMicroPositionInfoRes.newBuilder();
                if (seat == null || !canManage(room, me)) {
                    return res.setRet(ret(REFUSED, seat == null ? "no such seat" : "not a manager of the room")).build().toByteArray();
                }
                if (req.getPositionStatusValue() != 0) {
                    seat.positionStatus = req.getPositionStatusValue();
                }
                if (req.getPositionMicroStatusValue() != 0) {
                    seat.microStatus = req.getPositionMicroStatusValue();
                }
                pushSeats(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MICRO_STATUS_CHANGE);
                return res.setRet(ret(0, "")).addAllRoomMicros(micros(room)).build().toByteArray();
            }
            case 1025: {
                ChatRoom room = chatRoom(ChatroomMicroOuterClass.QueryChatroomMicroReq.parseFrom(body).getRoomId());
                ChatroomMicroOuterClass.QueryChatroomMicroResp.Builder res = ChatroomMicroOuterClass.QueryChatroomMicroResp.newBuilder();
                return room == null ? res.setRet(ret(REFUSED, "no such room")).build().toByteArray()
                        : res.setRet(ret(0, "")).addAllRoomMicros(micros(room)).build().toByteArray();
            }
            case 1030: {
                ChatroomMember.GetChatroomMemberByTypeReq req = ChatroomMember.GetChatroomMemberByTypeReq.parseFrom(body);
                ChatRoom room = chatRoom(req.getRoomId());
                ChatroomMember.GetChatroomMemberByTypeResp.Builder res = ChatroomMember.GetChatroomMemberByTypeResp.newBuilder();
                if (room == null) {
                    return res.setRet(ret(REFUSED, "no such room")).build().toByteArray();
                }
                Set<Long> uids = new LinkedHashSet<>();
                for (ChatroomMember.ChatroomMemberFetchMemberType type : req.getTypeList()) {
                    switch (type) {
                        case CHATROOM_MEMBER_FETCH_MEMBER_BLOCK:
                            uids.addAll(room.blocked);
                            break;
                        case CHATROOM_MEMBER_FETCH_MEMBER_MUTE:
                            uids.addAll(room.muted.keySet());
                            break;
                        default:
                            uids.addAll(room.members.keySet());
                    }
                }
                res.setRet(ret(0, ""));
                for (long uid : uids) {
                    if (req.getLimit() <= 0 || res.getMembersCount() < req.getLimit()) {
                        res.addMembers(ChatroomMember.ChatroomMemberInfo.newBuilder().setMember(member(room, uid)));
                    }
                }
                return res.build().toByteArray();
            }
            case 1031: {
                ChatroomMember.GetChatroomMemberByIdsReq req = ChatroomMember.GetChatroomMemberByIdsReq.parseFrom(body);
                ChatRoom room = chatRoom(req.getRoomId());
                ChatroomMember.GetChatroomMemberByIdsResp.Builder res = ChatroomMember.GetChatroomMemberByIdsResp.newBuilder();
                if (room == null) {
                    return res.setRet(ret(REFUSED, "no such room")).build().toByteArray();
                }
                res.setRet(ret(0, ""));
                for (long uid : req.getUserIdsList()) {
                    if (accountsByUid.containsKey(uid)) {
                        res.addMembers(ChatroomMember.ChatroomMemberInfo.newBuilder().setMember(member(room, uid)));
                    }
                }
                return res.build().toByteArray();
            }
            case 1050: {
                // a member's message to the room: kept, and pushed to the other members; a muted member is refused
                MessageOuterClass.Message sent = MessageOuterClass.SendMessageReq.parseFrom(body).getMessage();
                ChatRoom room = chatRoom(sent.getSession().getSessionId());
                MessageOuterClass.SendMessageResp.Builder res = MessageOuterClass.SendMessageResp.newBuilder();
                if (room == null || !room.members.containsKey(me)) {
                    return res.setRet(ret(REFUSED, "not in the room")).build().toByteArray();
                }
                if (room.muted.getOrDefault(me, 0L) > System.currentTimeMillis()) {
                    return res.setRet(ret(REFUSED, "muted in the room")).build().toByteArray();
                }
                MessageOuterClass.Message message = sent.toBuilder().setFrom(me)
                        .putCustomInfo("userInfo", gson.toJson(AppServer.user(accountsByUid.get(me))))
                        .setMessageId(sent.getMessageId().isEmpty() ? "m" + nextMessage++ : sent.getMessageId())
                        .setTimestamp(System.currentTimeMillis()).build();
                room.messages.add(message);
                push(room, message.toByteArray(), me);
                return res.setRet(ret(0, "")).build().toByteArray();
            }
            case 2010: {
                // the history of a room, newest first (or oldest first), of the asked types and senders
                MessageOuterClass.MessageQueryOptionReq req = MessageOuterClass.MessageQueryOptionReq.parseFrom(body);
                ChatRoom room = chatRoom(req.getSession().getSessionId());
                MessageOuterClass.MessageQueryResp.Builder res = MessageOuterClass.MessageQueryResp.newBuilder();
                if (room == null) {
                    return res.setRet(ret(REFUSED, "no such room")).build().toByteArray();
                }
                List<MessageOuterClass.Message> history = new ArrayList<>(room.messages);
                if (req.getOrder() == MessageOuterClass.MessageQueryOrder.MESSAGE_SEARCH_ORDER_DESC) {
                    java.util.Collections.reverse(history);
                }
                res.setRet(ret(0, ""));
                for (MessageOuterClass.Message message : history) {
                    if ((req.getMessageTypesCount() == 0 || req.getMessageTypesList().contains(message.getMessageType()))
                            && (req.getFromIdsCount() == 0 || req.getFromIdsList().contains(message.getFrom()))
                            && (req.getLimit() <= 0 || res.getResultsCount() < req.getLimit())) {
                        res.addResults(message);
                    }
                }
                return res.build().toByteArray();
            }
            case 1042: {
                ChatroomMember.ChatroomMemberUpdatedField data = ChatroomMember.SettingChatroomInBlackReq.parseFrom(body).getData();
                String refused = block(chatRoom(data.getRoomId()), me, data.getUserId(), data.getEnable());
                return ChatroomMember.SettingChatroomInBlackResp.newBuilder().setRet(ret(refused)).build().toByteArray();
            }
            case 1043: {
                ChatroomMember.SettingMuteMessageReq req = ChatroomMember.SettingMuteMessageReq.parseFrom(body);
                String refused = mute(chatRoom(req.getData().getRoomId()), me, req.getData().getUserId(),
                        req.getData().getEnable(), req.getDuration());
                return ChatroomMember.SettingMuteMessageResp.newBuilder().setRet(ret(refused)).build().toByteArray();
            }
            default:
                // a request this server does not keep: refused, in the answer form every response shares (ret first)
                return BaseService.LoginResp.newBuilder().setRet(ret(REFUSED, "unsupported command " + cmdId)).build().toByteArray();
        }
    }

    /** Logs the link in as the account of the token; an older link of the same account is kicked. */
    private byte[] login(Link link, BaseService.LoginReq req) throws IOException {
        AppServer.Account account = null;
        for (AppServer.Account a : accountsByUid.values()) {
            if (a.userToken != null && a.userToken.equals(req.getToken())) {
                account = a;
            }
        }
        if (account == null) {
            return BaseService.LoginResp.newBuilder().setRet(ret(REFUSED, "invalid token")).build().toByteArray();
        }
        Link older = online.put(account.uid, link);
        link.uid = account.uid;
        if (older != null && older != link) {
            older.uid = 0;
            for (ChatRoom room : chatRooms.values()) {
                leave(room, account.uid);
            }
            try {
                write(older, 1, LOGIN_KICKED, 0, BaseService.LoginKickedBcst.newBuilder()
                        .setReason(BaseService.LoginKickReason.LOGIN_KICK_REASON_BY_CLIENT).build().toByteArray());
            } catch (IOException e) {
                // the older link is gone already
            }
        }
        return BaseService.LoginResp.newBuilder().setRet(ret(0, "")).build().toByteArray();
    }

    /** Puts uid on a seat (operator uid itself, or a manager inviting); null, or why it is refused. */
    private String seat(ChatRoom room, long operator, long uid, int position) {
        Seat seat = room == null ? null : seatsNow(room).get(position);
        if (seat == null) {
            return "no such seat";
        }
        boolean manager = canManage(room, operator);
        if (operator != uid && !manager) {
            return "not a manager of the room";
        }
        if (position == FIRST_SEAT && uid != room.owner) {
            return "the owner's seat";
        }
        if (seat.positionStatus == 2 && !manager) {
            return "the seat is locked";
        }
        if (seat.uid != 0 && seat.uid != uid) {
            return "the seat is taken";
        }
        for (Seat other : room.seats.values()) {
            if (other.uid == uid) {
                other.uid = 0;
            }
        }
        seat.uid = uid;
        room.members.putIfAbsent(uid, System.currentTimeMillis());
        pushSeats(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MICRO_MEMBER_CHANGE);
        return null;
    }

    /** Takes uid off a seat (operator uid itself, or a manager kicking); null, or why it is refused. */
    private String unseat(ChatRoom room, long operator, long uid, int position) {
        Seat seat = room == null ? null : room.seats.get(position);
        if (seat == null) {
            return "no such seat";
        }
        if (operator != uid && !canManage(room, operator)) {
            return "not a manager of the room";
        }
        if (seat.uid != uid) {
            return "not on this seat";
        }
        seat.uid = 0;
        seat.countdownUid = 0;
        pushSeats(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MICRO_MEMBER_CHANGE);
        return null;
    }

    private String block(ChatRoom room, long operator, long uid, boolean enable) {
        if (room == null) {
            return "no such room";
        }
        if (!canManage(room, operator)) {
            return "not a manager of the room";
        }
        if (enable) {
            room.blocked.add(uid);
            boolean wasIn = room.members.containsKey(uid);
            leave(room, uid);
            rooms.blacklisted(room.owner, uid, true);
            Link link = online.get(uid);
            if (wasIn && link != null) {
                try {
                    write(link, 1, PUSH_KICKED, 0, ChatroomKick.ChatRoomMemberBeKickedBcst.newBuilder()
                            .setRoomId(room.roomId)
                            .setKickedReason(ChatroomKick.ChatroomKickedReason.CHATROOM_KICKED_REASON_BE_BLACKLISTED)
                            .build().toByteArray());
                } catch (IOException e) {
                    // the member's link is gone
                }
            }
        } else {
            room.blocked.remove(uid);
            rooms.blacklisted(room.owner, uid, false);
        }
        push(room, notification(room, enable ? ChatroomNotificationEventType.CHATROOM_NOTIFICATION_ADD_BLACK
                : ChatroomNotificationEventType.CHATROOM_NOTIFICATION_REMOVE_BLACK, operator, uid));
        return null;
    }

    private String mute(ChatRoom room, long operator, long uid, boolean enable, long seconds) {
        if (room == null) {
            return "no such room";
        }
        if (!canManage(room, operator)) {
            return "not a manager of the room";
        }
        if (enable) {
            room.muted.put(uid, System.currentTimeMillis() + seconds * 1000);
        } else {
            room.muted.remove(uid);
        }
        push(room, notification(room, enable ? ChatroomNotificationEventType.CHATROOM_NOTIFICATION_ADD_MUTE
                : ChatroomNotificationEventType.CHATROOM_NOTIFICATION_REMOVE_MUTE, operator, uid));
        return null;
    }

    /** The REST endpoints that change the chat room: room/block, room/mute and the mic timers; null for other paths. */
    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        switch (path) {
            case "room/block": {
                // the operator (the pubUid header) blacklists (action 1) or clears (0) the member uid of roomId
                String refused = block(chatRoom(parseLong(q.get("roomId"))), parseLong(q.get("pubUid")),
                        parseLong(q.get("uid")), parseLong(q.get("action")) == 1);
                return refused == null ? ok(null) : error(403, refused);
            }
            case "room/mic/countdown/start":
            case "room/mic/countdown/stop": {
                // a timer on the seat of targetUid (in the room of roomUid), set by that member or a manager
                Map<String, Object> owned = rooms.room(parseLong(q.get("roomUid")));
                ChatRoom room = owned == null ? null : chatRoom(((Number) owned.get("roomId")).longValue());
                Seat seat = room == null ? null : room.seats.get((int) parseLong(q.get("position")));
                long target = parseLong(q.get("targetUid"));
                if (seat == null || seat.uid != target) {
                    return error(404, "not on this seat");
                }
                if (parseLong(q.get("uid")) != target && !canManage(room, parseLong(q.get("uid")))) {
                    return error(403, "not a manager of the room");
                }
                boolean start = path.endsWith("start");
                seat.countdownUid = start ? target : 0;
                seat.countdownDeadline = start ? System.currentTimeMillis() + parseLong(q.get("seconds")) * 1000 : 0;
                pushSeats(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MICRO_STATUS_CHANGE);
                return ok(start ? "started" : "stopped");
            }
            case "room/mute": {
                // the app sends the room owner's uid as roomId; action 1 mutes uid for duration seconds, 0 unmutes
                Map<String, Object> owned = rooms.room(parseLong(q.get("roomId")));
                ChatRoom room = owned == null ? null : chatRoom(((Number) owned.get("roomId")).longValue());
                String refused = mute(room, parseLong(q.get("pubUid")), parseLong(q.get("uid")),
                        parseLong(q.get("action")) == 1, parseLong(q.get("duration")));
                return refused == null ? ok(null) : error(403, refused);
            }
            default:
                return null;
        }
    }

    /** Closes the chat room of roomId (room/close): each member is told the room is no longer valid and put out. */
    synchronized void close(long roomId) {
        ChatRoom room = chatRooms.remove(roomId);
        if (room == null) {
            return;
        }
        for (long uid : room.members.keySet()) {
            Link link = online.get(uid);
            if (link == null) {
                continue;
            }
            try {
                write(link, 1, PUSH_KICKED, 0, ChatroomKick.ChatRoomMemberBeKickedBcst.newBuilder().setRoomId(roomId)
                        .setKickedReason(ChatroomKick.ChatroomKickedReason.CHATROOM_KICKED_REASON_CHAT_ROOM_INVALID)
                        .build().toByteArray());
            } catch (IOException e) {
                // the member's link is gone
            }
        }
    }

    private void leave(ChatRoom room, long uid) {
        if (room.members.remove(uid) != null) {
            pushMember(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_EXIT, uid);
        }
        boolean seated = false;
        for (Seat seat : room.seats.values()) {
            if (seat.uid == uid) {
                seat.uid = 0;
                seated = true;
            }
        }
        if (seated) {
            pushSeats(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MICRO_MEMBER_CHANGE);
        }
    }

    /** The chat room of a room that AppServerRoom keeps, made on first use; null for no such room. */
    private ChatRoom chatRoom(long roomId) {
        ChatRoom room = chatRooms.get(roomId);
        if (room == null) {
            Map<String, Object> owned = rooms.roomById(roomId);
            if (owned == null) {
                return null;
            }
            room = new ChatRoom(roomId, ((Number) owned.get("uid")).longValue());
            chatRooms.put(roomId, room);
        }
        return room;
    }

    private boolean canManage(ChatRoom room, long uid) {
        return uid == room.owner || rooms.managers(room.owner).contains(uid);
    }

    private ChatroomMember.ChatroomMemberBaseInfo member(ChatRoom room, long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        ChatroomMember.ChatroomMemberBaseInfo.Builder member = ChatroomMember.ChatroomMemberBaseInfo.newBuilder()
                .setUserId(uid)
                .addRole(uid == room.owner ? ROLE_OWNER : rooms.managers(room.owner).contains(uid) ? ROLE_MANAGER : ROLE_NORMAL)
                .setIsOnline(room.members.containsKey(uid))
                .setIsInBlockList(room.blocked.contains(uid))
                .setEnterTimeInterval(room.members.getOrDefault(uid, 0L));
        if (account != null) {
            member.setRoomNickname(account.nick == null ? "" : account.nick)
                    .setRoomAvatar(account.avatar == null ? "" : account.avatar)
                    .putCustomInfo("userInfo", gson.toJson(AppServer.user(account)));
        }
        Long muteEnd = room.muted.get(uid);
        if (muteEnd != null) {
            member.setMuteStatus(ChatroomMember.ChatroomMemberStatus.newBuilder().setIsMute(true).setEndTime(muteEnd));
        }
        return member.build();
    }

    /** The room as the chat room carries it: the fields of the REST room as strings in its remote extension. */
    private ChatroomOuterClass.Chatroom info(ChatRoom room) {
        Map<String, Object> owned = rooms.room(room.owner);
        Map<String, String> ext = new LinkedHashMap<>();
        String title = "";
        if (owned != null) {
            for (Map.Entry<String, Object> field : owned.entrySet()) {
                if (field.getValue() != null) {
                    ext.put(field.getKey(), field.getValue() instanceof String ? (String) field.getValue()
                            : gson.toJson(field.getValue()));
                    if ("noticeTime".equals(field.getKey())) {
                        // the chat room carries the live's time as a date (the app's getExtension reads it back)
                        ext.put("noticeTime", new java.text.SimpleDateFormat("MMM dd,yyyy KK:mm:ss aa", java.util.Locale.ENGLISH)
                                .format(new java.util.Date((Long) field.getValue())));
                    }
                }
            }
            title = String.valueOf(owned.get("title"));
        }
        return ChatroomOuterClass.Chatroom.newBuilder()
                .setRoomId(room.roomId)
                .setRoomName(title)
                .setOwner(room.owner)
                .setOnlineCount(room.members.size())
                .putAllRemoteExt(ext)
                .build();
    }

    /** The seats the room has now: to 9 while it is a blind-date room, else to 7. */
    private SortedMap<Integer, Seat> seatsNow(ChatRoom room) {
        Map<String, Object> owned = rooms.room(room.owner);
        boolean blindDate = owned != null && Integer.valueOf(6).equals(owned.get("type"));
        return room.seats.headMap((blindDate ? LAST_BLIND_DATE_SEAT : LAST_SEAT) + 1);
    }

    private List<ChatroomMicro> micros(ChatRoom room) {
        List<ChatroomMicro> micros = new ArrayList<>();
        seatsNow(room).forEach((position, seat) -> {
            ChatroomMicro.Builder micro = ChatroomMicro.newBuilder()
                    .setPosition(position)
                    .setPositionStatusValue(seat.positionStatus)
                    .setMicroStatusValue(seat.microStatus);
            if (seat.uid != 0) {
                micro.setChatroomMember(member(room, seat.uid));
            }
            if (seat.countdownUid != 0 && seat.countdownUid == seat.uid) {
                micro.putExt("countdownUid", String.valueOf(seat.countdownUid))
                        .putExt("countdownDeadline", String.valueOf(seat.countdownDeadline));
            }
            micros.add(micro.build());
        });
        return micros;
    }

    private void pushSeats(ChatRoom room, ChatroomNotificationEventType type) {
        push(room, ChatroomNotification.ChatroomNotificationContent.newBuilder()
                .setEventType(type)
                .setChatroom(info(room))
                .setMicros(ChatroomMicroOuterClass.ChatroomMicroNotification.newBuilder().addAllMicros(micros(room))));
    }

    private ChatroomNotification.ChatroomNotificationContent.Builder notification(ChatRoom room,
            ChatroomNotificationEventType type, long source, long target) {
        return ChatroomNotification.ChatroomNotificationContent.newBuilder()
                .setEventType(type)
                .setSource(member(room, source))
                .setTargets(ChatroomNotification.ChatroomNotificationGroup.newBuilder().addMembers(member(room, target)))
                .setChatroom(info(room));
    }

    private long nextMessage = 1;

    /**
     * A gift sent in the room of an owner (gift/v2/send): the room's gift message (a custom message, header 12,
     * sub type 121, with the sent gift as its data), pushed to every member online, the sender too.
     */
    synchronized void giftSent(long ownerUid, Map<String, Object> sent) {
        Map<String, Object> owned = rooms.room(ownerUid);
        ChatRoom room = owned == null ? null : chatRoom(((Number) owned.get("roomId")).longValue());
        if (room == null) {
            return;
        }
        long sender = ((Number) sent.get("uid")).longValue();
        push(room, MessageOuterClass.Message.newBuilder()
                .setMessageId("g" + nextMessage++)
                .setMessageType(MessageOuterClass.MessageType.MESSAGE_TYPE_CUSTOM)
                .setFrom(sender)
                .setSession(MessageOuterClass.Session.newBuilder()
                        .setSessionId(room.roomId)
                        .setSessionType(MessageOuterClass.SessionType.SESSION_TYPE_CHATROOM))
                .setMessageObject(com.google.protobuf.ByteString.copyFromUtf8(
                        gson.toJson(Map.of("first", 12, "second", 121, "data", sent))))
                .putCustomInfo("userInfo", gson.toJson(AppServer.user(accountsByUid.get(sender))))
                .setTimestamp(System.currentTimeMillis())
                .build().toByteArray(), 0);
    }

    /** Tells the room that a member entered or left: the member as source, and its user as the message's "userInfo". */
    private void pushMember(ChatRoom room, ChatroomNotificationEventType type, long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        push(room, MessageOuterClass.Message.newBuilder()
                .setMessageId("n" + nextMessage++)
                .setMessageType(MessageOuterClass.MessageType.MESSAGE_TYPE_NOTIFICATION)
                .setSession(MessageOuterClass.Session.newBuilder()
                        .setSessionId(room.roomId)
                        .setSessionType(MessageOuterClass.SessionType.SESSION_TYPE_CHATROOM))
                .setNotification(BaseServiceNotification.NotificationContent.newBuilder()
                        .setType(BaseServiceNotification.NotificationType.CHATROOM)
                        .setChatroomNotificationContent(ChatroomNotification.ChatroomNotificationContent.newBuilder()
                                .setEventType(type).setSource(member(room, uid)).setChatroom(info(room))))
                .putCustomInfo("userInfo", gson.toJson(account == null ? Map.of("uid", uid) : AppServer.user(account)))
                .setTimestamp(System.currentTimeMillis())
                .build().toByteArray(), 0);
    }

    /** Sends a notification message of the room to each member online. */
    private void push(ChatRoom room, ChatroomNotification.ChatroomNotificationContent.Builder content) {
        push(room, MessageOuterClass.Message.newBuilder()
                .setMessageId("n" + nextMessage++)
                .setMessageType(MessageOuterClass.MessageType.MESSAGE_TYPE_NOTIFICATION)
                .setSession(MessageOuterClass.Session.newBuilder()
                        .setSessionId(room.roomId)
                        .setSessionType(MessageOuterClass.SessionType.SESSION_TYPE_CHATROOM))
                .setNotification(BaseServiceNotification.NotificationContent.newBuilder()
                        .setType(BaseServiceNotification.NotificationType.CHATROOM)
                        .setChatroomNotificationContent(content))
                .setTimestamp(System.currentTimeMillis())
                .build().toByteArray(), 0);
    }

    /** Sends a message to each member of the room online but the sender. */
    private void push(ChatRoom room, byte[] message, long sender) {
        for (long uid : new ArrayList<>(room.members.keySet())) {
            Link link = uid == sender ? null : online.get(uid);
            if (link != null) {
                try {
                    write(link, 1, PUSH_MESSAGE, 0, message);
                } catch (IOException e) {
                    // the member's link is gone
                }
            }
        }
    }

    /**
     * Sends a custom message of the server (the app's attachment: first, second and data as JSON) to each member
     * of a room online (AppServerRoomEvents' room events, AppServerExtras' red bags).
     */
    public synchronized void pushCustom(long roomId, String attachment) {
        ChatRoom room = chatRoom(roomId);
        if (room != null) {
            push(room, custom(MessageOuterClass.SessionType.SESSION_TYPE_CHATROOM, roomId, attachment), 0);
        }
    }

    /** The same, the attachment made from its parts. */
    public void pushCustom(long roomId, int first, int second, Object data) {
        Map<String, Object> attachment = new LinkedHashMap<>();
        attachment.put("first", first);
        attachment.put("second", second);
        attachment.put("data", data);
        pushCustom(roomId, gson.toJson(attachment));
    }

    /** Tells the members of a room that its info changed (its mode, its game or its settings): the room as the chat room carries it. */
    public synchronized void roomInfoUpdated(long roomId) {
        ChatRoom room = chatRoom(roomId);
        if (room != null) {
            push(room, ChatroomNotification.ChatroomNotificationContent.newBuilder()
                    .setEventType(ChatroomNotificationEventType.CHATROOM_NOTIFICATION_CHAT_ROOM_INFO_UPDATED)
                    .setChatroom(info(room)));
        }
    }

    /**
     * The owner of a room made uid a manager of it, or no longer one (room/setManager, room/unManager): the room's
     * members are told by its role-update notification, the member as its target and the roles in its notifyExt.
     */
    public synchronized void managerChanged(long ownerUid, long uid, boolean manager) {
        Map<String, Object> owned = rooms.room(ownerUid);
        ChatRoom room = owned == null ? null : chatRoom(((Number) owned.get("roomId")).longValue());
        if (room != null) {
            push(room, notification(room, ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MEMBER_ROLE_UPDATE, ownerUid, uid)
                    .putNotifyExt("old_role_id", String.valueOf(manager ? ROLE_NORMAL : ROLE_MANAGER))
                    .putNotifyExt("new_role_id", String.valueOf(manager ? ROLE_MANAGER : ROLE_NORMAL)));
        }
    }

    /** Sends a custom system message (an all-server notice) to each account online. */
    public synchronized void pushSystem(String attachment) {
        for (Map.Entry<Long, Link> each : new ArrayList<>(online.entrySet())) {
            try {
                write(each.getValue(), 1, PUSH_MESSAGE, 0,
                        custom(MessageOuterClass.SessionType.SESSION_TYPE_SYSTEM, each.getKey(), attachment));
            } catch (IOException e) {
                // the account's link is gone
            }
        }
    }

    private byte[] custom(MessageOuterClass.SessionType type, long sessionId, String attachment) {
        return MessageOuterClass.Message.newBuilder()
                .setMessageId("c" + nextMessage++)
                .setMessageType(MessageOuterClass.MessageType.MESSAGE_TYPE_CUSTOM)
                .setSession(MessageOuterClass.Session.newBuilder().setSessionId(sessionId).setSessionType(type))
                .setMessageObject(com.google.protobuf.ByteString.copyFromUtf8(attachment))
                .setTimestamp(System.currentTimeMillis())
                .build().toByteArray();
    }

    private static BaseService.UnifiedResponse ret(String refused) {
        return refused == null ? ret(0, "") : ret(REFUSED, refused);
    }

    private static BaseService.UnifiedResponse ret(int code, String message) {
        return BaseService.UnifiedResponse.newBuilder().setErrorCodeValue(code).setErrorMsg(message).build();
    }

    private static void write(Link link, int version, int cmdId, int seq, byte[] body) throws IOException {
        synchronized (link) {
            link.out.writeInt(20);
            link.out.writeInt(version);
            link.out.writeInt(cmdId);
            link.out.writeInt(seq);
            link.out.writeInt(body.length);
            link.out.write(body);
            link.out.flush();
        }
    }
}
