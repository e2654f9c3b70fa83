// Stand-in for the room endpoints of the app's REST server, which can't be had: the rooms that the
// server keeps (one per owner uid), opened with room/openV2, read with room/get and room/getV2, changed
// with room/update (name, introduction, password, tag, the pure-mode and PK-invite switches) and
// room/leave/mode/open|close (leave mode), their
// managers (room/setManager, room/unManager, room/manager/list), the gifts sent in them (gift/v2/send;
// no coins are taken: the wallet and the gift prices are not this file's), and their mic queues (room/queue to join or
// leave, room/queue/list), in the server's envelope {"code", "message", "data"}. AppServer hands it the paths it does not answer itself.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerRoom {

    private final Map<Long, Map<String, Object>> roomsByOwner = new HashMap<>();
    /** The mic queue of each room, by owner uid: the uids in the order they joined. */
    private final Map<Long, List<Long>> queues = new HashMap<>();
    /** The managers of each room, by owner uid, in the order they were set. */
    private final Map<Long, List<Long>> managers = new HashMap<>();
    private final Map<Long, AppServer.Account> accountsByUid;
    /** The gifts sent in each room, by owner uid: sender, gift id, count and receivers, in order. */
    private final Map<Long, List<Map<String, Object>>> gifts = new HashMap<>();
    private long nextRoomId = 50001;
    /** The token of each room (by room id) that room/getV2 hands out and the chat room's enter asks for. */
    private final Map<Long, String> intoRoomTokens = new HashMap<>();

    AppServerRoom(Map<Long, AppServer.Account> accountsByUid) {
        this.accountsByUid = accountsByUid;
    }

    /** The room of an owner, as the server sends it, or null. */
    public synchronized Map<String, Object> room(long ownerUid) {
        return roomsByOwner.get(ownerUid);
    }

    /** The room of a room id, or null. */
    public synchronized Map<String, Object> roomById(long roomId) {
        for (Map<String, Object> room : roomsByOwner.values()) {
            if (((Number) room.get("roomId")).longValue() == roomId) {
                return room;
            }
        }
        return null;
    }

    /** The token that entering the chat room of a room id asks for, or null. */
    public synchronized String intoRoomToken(long roomId) {
        return intoRoomTokens.get(roomId);
    }

    /** The managers of an owner's room, as uids. */
    public synchronized List<Long> managers(long ownerUid) {
        return new ArrayList<>(managers.getOrDefault(ownerUid, new ArrayList<>()));
    }

    /** The gifts sent in an owner's room, each with uid, giftId, giftNum and targetUids. */
    public synchronized List<Map<String, Object>> gifts(long ownerUid) {
        return new ArrayList<>(gifts.getOrDefault(ownerUid, new ArrayList<>()));
    }

    /** Opens (or reopens) the room of an owner: the room that room/openV2 makes. */
    public synchronized Map<String, Object> open(long ownerUid, int type, String title) {
        Map<String, Object> room = roomsByOwner.get(ownerUid);
        if (room == null) {
            room = new LinkedHashMap<>();
            room.put("uid", ownerUid);
            room.put("roomId", nextRoomId++);
            room.put("roomPwd", "");
            roomsByOwner.put(ownerUid, room);
            intoRoomTokens.put((Long) room.get("roomId"), Long.toHexString(Double.doubleToLongBits(Math.random())));
        }
        room.put("type", type);
        room.put("title", title);
        room.put("valid", true);
        return room;
    }

    /** The answer of a room path, or null when the path is not a room endpoint. */
    synchronized Map<String, Object> answer(String method, String path, Map<String, String> q) {
        switch (path) {
            case "room/get":
            case "room/getV2": {
                // the room of the owner uid, or of the room id that many lists enter by (history, living rooms)
                Map<String, Object> room = roomsByOwner.get(parseLong(q.get("uid")));
                if (room == null) room = roomById(parseLong(q.get("uid")));
                if (room == null) {
                    // an owner who never opened a room: an invalid room of that owner, of the type a
                    // new room gets (a party room)
                    Map<String, Object> none = new LinkedHashMap<>();
                    none.put("uid", parseLong(q.get("uid")));
                    none.put("type", 3);
                    none.put("valid", false);
                    return ok(none);
                }
                String pwd = (String) room.get("roomPwd");
                if ("room/getV2".equals(path) && pwd != null && !pwd.isEmpty()
                        && parseLong(q.get("intoUid")) != (long) room.get("uid") && !pwd.equals(q.get("pwd"))) {
                    return error(1401, "wrong room password");
                }
                if ("room/getV2".equals(path)) {
                    // entering: the room with the token its chat room's enter asks for
                    Map<String, Object> entered = new LinkedHashMap<>(room);
                    entered.put("intoRoomToken", intoRoomTokens.get((Long) room.get("roomId")));
                    return ok(entered);
                }
                return ok(room);
            }
            case "room/openV2": {
                int type = (int) parseLong(q.get("type"));
                return ok(open(parseLong(q.get("uid")), type, q.get("title")));
            }
            case "room/update": {
                Map<String, Object> room = roomsByOwner.get(parseLong(q.get("uid")));
                if (room == null) {
                    return error(404, "no such room");
                }
                for (String field : new String[]{"title", "roomDesc", "introduction", "roomPwd", "roomTag"}) {
                    if (q.containsKey(field)) {
                        room.put(field, q.get(field));
                    }
                }
                if (q.containsKey("tagId")) {
                    room.put("tagId", parseLong(q.get("tagId")));
                }
                for (String toggle : new String[]{"isPureMode", "pkInviteSwitch"}) {
                    if (q.containsKey(toggle)) {
                        room.put(toggle, Boolean.parseBoolean(q.get(toggle)));
                    }
                }
                return ok(room);
            }
            case "room/queue": {
                // POST joins, DELETE leaves the mic queue of the room of roomUid
                List<Long> queue = queues.computeIfAbsent(parseLong(q.get("roomUid")), k -> new ArrayList<>());
                long oper = parseLong(q.get("operUid"));
                queue.remove(oper);
                if (!"DELETE".equals(method)) {
                    queue.add(oper);
                }
                return ok(queueInfo(queue, oper));
            }
            case "room/queue/list": {
                List<Long> queue = queues.getOrDefault(parseLong(q.get("roomUid")), new ArrayList<>());
                return ok(queueInfo(queue, parseLong(q.get("operUid"))));
            }
            case "room/leave/mode/open":
            case "room/leave/mode/close": {
                Map<String, Object> room = roomsByOwner.get(parseLong(q.get("roomUid")));
                if (room == null) {
                    return error(404, "no such room");
                }
                room.put("leaveMode", path.endsWith("open"));
                return ok(null);
            }
            case "room/setManager":
            case "room/unManager": {
                // the owner (roomUid) makes targetUid a manager of the room, or no longer one
                List<Long> list = managers.computeIfAbsent(parseLong(q.get("roomUid")), k -> new ArrayList<>());
                Long target = parseLong(q.get("targetUid"));
                if (!accountsByUid.containsKey(target)) {
                    return error(404, "no such user");
                }
                list.remove(target);
                if ("room/setManager".equals(path)) {
                    list.add(target);
                }
                Map<String, Object> done = ok(null);
                done.put("message", "success"); // the app hands the server's message on as the result
                return done;
            }
            case "room/manager/list": {
                List<Map<String, Object>> users = new ArrayList<>();
                for (long uid : managers.getOrDefault(parseLong(q.get("roomUid")), new ArrayList<>())) {
                    AppServer.Account account = accountsByUid.get(uid);
                    Map<String, Object> user = new LinkedHashMap<>();
                    user.put("uid", uid);
                    user.put("nick", account.nick);
                    user.put("avatar", account.avatar);
                    user.put("gender", account.gender);
                    users.add(user);
                }
                return ok(users);
            }
            case "gift/v2/send": {
                List<Map<String, Object>> receivers = new ArrayList<>();
                List<Long> targets = new ArrayList<>();
                for (String target : q.getOrDefault("targetUids", "").split(",")) {
                    AppServer.Account account = accountsByUid.get(parseLong(target));
                    if (account == null) {
                        return error(404, "no such user");
                    }
                    targets.add(account.uid);
                    Map<String, Object> receiver = new LinkedHashMap<>();
                    receiver.put("uid", account.uid);
                    receiver.put("nick", account.nick);
                    receiver.put("avatar", account.avatar);
                    receivers.add(receiver);
                }
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("uid", parseLong(q.get("uid")));
                sent.put("giftId", (int) parseLong(q.get("giftId")));
                sent.put("giftNum", (int) parseLong(q.get("giftNum")));
                gifts.computeIfAbsent(parseLong(q.get("roomUid")), k -> new ArrayList<>()).add(
                        new LinkedHashMap<>(Map.of("uid", sent.get("uid"), "giftId", sent.get("giftId"),
                                "giftNum", sent.get("giftNum"), "targetUids", targets, "time", System.currentTimeMillis())));
                sent.put("targetUsers", receivers);
                sent.put("currentTime", System.currentTimeMillis());
                return ok(sent);
            }
            default:
                return null;
        }
    }

    /** A queue as the server sends it: its users in order, their count, and myPos, -1 when not queued. */
    private Map<String, Object> queueInfo(List<Long> queue, long me) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (long uid : queue) {
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            users.add(user);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("queue", users);
        info.put("count", queue.size());
        info.put("myPos", queue.indexOf(me));
        return info;
    }
}
