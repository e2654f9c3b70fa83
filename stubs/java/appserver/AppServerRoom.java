// Stand-in for the room endpoints of the app's REST server, which can't be had: the rooms that the
// server keeps (one per owner uid), opened with room/openV2, read with room/get and room/getV2, changed
// with room/update and a manager's room/updateByAdmin (name, introduction, password, tag, the pure-mode, PK-invite and gift-effects switches) and
// room/leave/mode/open|close (leave mode) and room/gift/value/open|close (the seats' gift values), their
// managers (room/setManager, room/unManager, room/manager/list), the gift catalogue (gift/list; no gift is
// put in a knapsack and no magic is kept here, so gift/knap/list and magic/v1/list are empty), the gifts sent
// in them (gift/v2/send: the price times the count for each receiver, taken from the sender's coins in
// AppServerScreens' wallet; a balance below it answers 2103 and takes nothing), who is in each room
// (userroom/inV2, userroom/outV2) with the room's header (its online count and today's top senders), its quick
// messages (room/swiftCopy/list), the online-time tasks (inroom/task/list with the day's rewards received, reach and receive: their coins once a day), the room tags (room/tag/all), the fan medal's name (medal/setmedal), the users' fan medals from their gifts in the room and the one each wears (medal/user/listV2, medal/user/use), the noble ranks (new/noble/get), the operators' warnings to an anchor, its config (room/config: no game runs here),
// the activities (charge/activity/list and v2/list: none run here), and their mic queues (room/queue to join or
// leave, room/queue/list), in the server's envelope {"code", "message", "data"}. AppServer hands it the paths it does not answer itself.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerRoom {

    /** The gift catalogue (the panel's general tab): giftId, name, price in coins (and giftType 12: a confession gift). */
    private static final Object[][] GIFTS = {
            {1, "Rose", 1}, {7, "Heart", 10}, {12, "Cake", 52}, {20, "Crown", 100}, {33, "Castle", 520}, {66, "Rocket", 1314},
            {88, "Love letter", 99, 12}};
    private static final int RED_BAG_GIFT = 900;
    /** The catalogue's prices by giftId, which the room rankings count in. */
    static final Map<Integer, Integer> PRICES = new HashMap<>();
    static {
        for (Object[] gift : GIFTS) {
            PRICES.put((Integer) gift[0], (Integer) gift[2]);
        }
    }
    /** The online-time tasks of a room: taskId, minutes in the room (the first on entering), the coins it rewards. */
    private static final int[][] TIME_TASKS = {{1, 0, 5}, {2, 5, 10}, {3, 15, 30}};
    /** The room tags an owner may give a room (room/tag/all), by id. */
    private static final String[] ROOM_TAGS = {"Chat", "Music", "Games", "Stories"};
    /**
     * The room's dynamic faces, handed out as client/init's faceJson: id, name (the frames' file name), its frames
     * first to last, the ms they play, the result frames it stops on (a luck face: the dice).
     */
    private static final Object[][] FACES = {
            {1, "Smile", 0, 5, 600, 0}, {2, "Clap", 0, 7, 800, 0}, {3, "Cry", 0, 5, 600, 0}, {4, "Dice", 0, 5, 900, 1}};
    /** The noble ranks, by nobleId from 1 (new/noble/get); nobody holds one here, a noble rank is bought. */
    private static final String[] NOBLES = {"Knight", "Baronet", "Baron", "Earl", "Marquis", "Duke", "Grand duke", "Prince", "King"};
    /** The quick messages a room's public screen offers. */
    private static final String[] QUICK_MESSAGES = {"Hello everyone!", "Welcome!", "Nice voice!", "Let's chat"};

    /** The operators' warning to an anchor: the IM's custom notification 85/852 with the warning's text. */
    public void warnAnchor(long uid, String warning) {
        com.netease.nimlib.sdk.NimCore.notifyAccount(String.valueOf(uid),
                new com.google.gson.Gson().toJson(Map.of("first", 85, "second", 852, "data", Map.of("msg", warning))));
    }

    /**
     * A user's fan medal of an owner's room: its value is the coins the user's gifts in the room cost, level L takes
     * 10 x L x L coins (up to 120); the user holds it once the owner named it and level 1 is reached.
     */
    private Map<String, Object> medal(long uid, long owner) {
        Map<String, Object> room = roomsByOwner.get(owner);
        int value = 0;
        for (Map<String, Object> gift : gifts.getOrDefault(owner, List.of())) {
            if ((Long) gift.get("uid") == uid) {
                value += PRICES.get((Integer) gift.get("giftId")) * (Integer) gift.get("giftNum")
                        * ((List<?>) gift.get("targetUids")).size();
            }
        }
        int level = Math.min(120, (int) Math.sqrt(value / 10.0));
        int next = Math.min(120, level + 1);
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("medalId", room.get("roomId"));
        medal.put("medalName", room.get("medalName"));
        medal.put("anchorUid", owner);
        medal.put("uid", uid);
        medal.put("medalLevel", level);
        medal.put("medalValue", value);
        medal.put("nextLevel", next);
        medal.put("nextMedalValue", 10 * next * next);
        medal.put("diff", Math.max(0, 10 * next * next - value));
        medal.put("valid", 1); // no medal lapses here
        medal.put("hasUse", Long.valueOf(owner).equals(wornMedals.get(uid)) ? 1 : 0);
        medal.put("hasAvtivate", room.get("medalName") != null && level >= 1);
        return medal;
    }

    /** The faces as the app's face list (FaceInfo's fields) in JSON. */
    static String facesJson() {
        List<Map<String, Object>> faces = new ArrayList<>();
        for (Object[] each : FACES) {
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("id", each[0]);
            face.put("cNName", each[1]);
            face.put("eNName", ((String) each[1]).toLowerCase());
            face.put("faceDir", AppServer.address() + "face"); // where the pictures of its frames are
            face.put("faceType", 1);
            face.put("animationIndexStart", each[2]);
            face.put("animationIndexEnd", each[3]);
            face.put("animationDuration", each[4]);
            face.put("repeatCount", 1);
            face.put("resultCount", each[5]);
            face.put("resultDuration", (Integer) each[5] * 1000);
            face.put("luckFace", (Integer) each[5] > 0);
            faces.add(face);
        }
        return new com.google.gson.Gson().toJson(faces);
    }

    private final Map<Long, Map<String, Object>> roomsByOwner = new HashMap<>();
    /** The fan medal each user wears, by uid: the owner of the room whose medal it is. */
    private final Map<Long, Long> wornMedals = new HashMap<>();
    /** The mic queue of each room, by owner uid: the uids in the order they joined. */
    private final Map<Long, List<Long>> queues = new HashMap<>();
    /** The managers of each room, by owner uid, in the order they were set. */
    private final Map<Long, List<Long>> managers = new HashMap<>();
    private final Map<Long, AppServer.Account> accountsByUid;
    /** The wallet the gifts are paid from. */
    private final AppServerScreens wallet;
    /** Who is in each room (by owner uid) and since when, as userroom/inV2 and userroom/outV2 report it. */
    private final Map<Long, Map<Long, Long>> visitors = new HashMap<>();
    /** The members each room (by owner uid) has blacklisted, as its chat room tells: their visits are not recorded. */
    private final Map<Long, Set<Long>> blacklisted = new HashMap<>();
    /** The public-screen messages each user reported sending in each room (room/send/screen), by owner uid. */
    private final Map<Long, Map<Long, Integer>> screenMessages = new HashMap<>();
    /** The gifts sent in each room, by owner uid: sender, gift id, count and receivers, in order. */
    private final Map<Long, List<Map<String, Object>>> gifts = new HashMap<>();
    /** The online-time tasks each user received in each room today: "uid owner day" to the taskIds. */
    private final Map<String, Set<Integer>> timeTasksReceived = new HashMap<>();
    /** The long link that tells a room of a reward received (AppServer sets it). */
    AppServerLongLink longLink;
    private long nextRoomId = 50001;
    /** The token of each room (by room id) that room/getV2 hands out and the chat room's enter asks for. */
    private final Map<Long, String> intoRoomTokens = new HashMap<>();

    AppServerRoom(Map<Long, AppServer.Account> accountsByUid, AppServerScreens wallet) {
        this.accountsByUid = accountsByUid;
        this.wallet = wallet;
    }

    /** The uids in an owner's room, as they reported entering and leaving it. */
    public synchronized Set<Long> visitors(long ownerUid) {
        return new LinkedHashSet<>(visitors.getOrDefault(ownerUid, Map.of()).keySet());
    }

    /** A member put out of an owner's room (kicked, or refused by its chat room) is no longer in it. */
    public synchronized void left(long ownerUid, long uid) {
        visitors.getOrDefault(ownerUid, new HashMap<>()).remove(uid);
    }

    /** A member blacklisted (enable) by an owner's room is put out of it and kept out, or let in again. */
    public synchronized void blacklisted(long ownerUid, long uid, boolean enable) {
        if (enable && blacklisted.computeIfAbsent(ownerUid, k -> new LinkedHashSet<>()).add(uid)) {
            left(ownerUid, uid);
        } else if (!enable) {
            blacklisted.getOrDefault(ownerUid, new LinkedHashSet<>()).remove(uid);
        }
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

    /** The owner of the room whose fan medal a user wears, or null. */
    public synchronized Long wornMedal(long uid) {
        return wornMedals.get(uid);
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
            room.put("roomPwdEnable", true); // an owner may lock the room with a password
            room.put("tagPict", ""); // no tag picture: this server keeps no room tags' art
            room.put("hasAnimationEffect", true); // gift effects on until the owner turns them off
            roomsByOwner.put(ownerUid, room);
            intoRoomTokens.put((Long) room.get("roomId"), Long.toHexString(Double.doubleToLongBits(Math.random())));
        }
        room.put("type", type);
        if (title != null && !title.isBlank()) {
            room.put("title", title);
        } else if (room.get("title") == null) {
            // opened without a title (the party page's icon): its owner's nick, as the room's header shows it;
            // a room opened again keeps the title it had
            AppServer.Account owner = accountsByUid.get(ownerUid);
            room.put("title", owner == null ? "" : owner.nick);
        }
        if (type == 6) room.putIfAbsent("datingStatus", 1); // a blind-date room: its round not yet started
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
                    // new room gets (an anchor's live room, else a party room)
                    Map<String, Object> none = new LinkedHashMap<>();
                    none.put("uid", parseLong(q.get("uid")));
                    AppServer.Account owner = accountsByUid.get(parseLong(q.get("uid")));
                    none.put("type", owner != null && owner.anchor ? 2 : 3);
                    none.put("valid", false);
                    return ok(none);
                }
                String pwd = (String) room.get("roomPwd");
                if ("room/getV2".equals(path) && pwd != null && !pwd.isEmpty()
                        && parseLong(q.get("intoUid")) != (long) room.get("uid") && !pwd.equals(q.get("pwd"))) {
                    return error(1401, "wrong room password");
                }
                if ("room/getV2".equals(path)) {
                    // entering: the room with the token its chat room's enter asks for, and its owner's profile
                    Map<String, Object> entered = new LinkedHashMap<>(room);
                    entered.put("intoRoomToken", intoRoomTokens.get((Long) room.get("roomId")));
                    AppServer.Account owner = accountsByUid.get((Long) room.get("uid"));
                    if (owner != null) {
                        entered.put("nick", owner.nick);
                        entered.putIfAbsent("avatar", owner.avatar);
                    }
                    return ok(entered);
                }
                return ok(covered(room));
            }
            case "room/openV2": {
                int type = (int) parseLong(q.get("type"));
                return ok(covered(open(parseLong(q.get("uid")), type, q.get("title"))));
            }
            case "room/updateByAdmin": // a manager's change of the room of roomUid
            case "room/update": {
                Map<String, Object> room = roomsByOwner.get(parseLong(q.getOrDefault("roomUid", q.get("uid"))));
                if (room == null) {
                    return error(404, "no such room");
                }
                if (q.containsKey("roomUid") && !managers(parseLong(q.get("roomUid"))).contains(parseLong(q.get("uid")))) {
                    return error(403, "not a manager of the room");
                }
                for (String field : new String[]{"title", "roomDesc", "introduction", "roomPwd", "roomTag"}) {
                    if (q.containsKey(field)) {
                        room.put(field, q.get(field));
                    }
                }
                if (q.containsKey("tagId")) {
                    room.put("tagId", parseLong(q.get("tagId")));
                }
                for (String toggle : new String[]{"isPureMode", "pkInviteSwitch", "hasAnimationEffect"}) {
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
            case "room/queue/size": {
                // how many wait in the room's mic queue, of the gender asked (any for 0)
                int gender = (int) parseLong(q.get("gender"));
                long size = queues.getOrDefault(parseLong(q.get("roomUid")), new ArrayList<>()).stream()
                        .filter(uid -> gender <= 0 || accountsByUid.containsKey(uid) && accountsByUid.get(uid).gender == gender).count();
                return ok(size);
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
            case "room/gift/value/open":
            case "room/gift/value/close": {
                // the room's seats show (or no longer show) the gift values sent to them
                Map<String, Object> room = roomsByOwner.get(parseLong(q.get("roomUid")));
                if (room == null) {
                    return error(404, "no such room");
                }
                room.put("showGiftValue", path.endsWith("open"));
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
                int giftId = (int) parseLong(q.get("giftId"));
                int giftNum = (int) parseLong(q.get("giftNum"));
                long uid = parseLong(q.get("uid"));
                if (!PRICES.containsKey(giftId) || giftNum <= 0) {
                    return error(404, "no such gift");
                }
                double cost = (double) PRICES.get(giftId) * giftNum * targets.size();
                double balance = wallet.gold(uid);
                if (balance < cost) {
                    return error(2103, "not enough coins");
                }
                wallet.setGold(uid, balance - cost);
                AppServer.Account sender = accountsByUid.get(uid);
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("uid", uid);
                sent.put("nick", sender == null ? null : sender.nick);
                sent.put("avatar", sender == null ? null : sender.avatar);
                sent.put("giftId", giftId);
                sent.put("giftNum", giftNum);
                sent.put("gift", gift(giftId));
                gifts.computeIfAbsent(parseLong(q.get("roomUid")), k -> new ArrayList<>()).add(
                        new LinkedHashMap<>(Map.of("uid", uid, "giftId", giftId,
                                "giftNum", giftNum, "targetUids", targets, "time", System.currentTimeMillis())));
                sent.put("targetUsers", receivers);
                sent.put("currentTime", System.currentTimeMillis());
                return ok(sent);
            }
            case "gift/list": {
                // the catalogue is the general tab's; the other tabs hold no gifts here
                List<Map<String, Object>> list = new ArrayList<>();
                if (parseLong(q.get("tab")) == 1) {
                    for (Object[] gift : GIFTS) {
                        list.add(gift((Integer) gift[0]));
                    }
                    // the red bag (gift type 11): sending it opens the red-bag dialog (AppServerExtras)
                    list.add(Map.of("giftId", RED_BAG_GIFT, "giftName", "Red bag", "giftType", 11, "consumeType", 1, "goldPrice", 0));
                }
                return ok(Map.of("gift", list));
            }
            case "gift/knap/list":
            case "magic/v1/list":
                return ok(List.of());
            case "userroom/inV2":
            case "userroom/outV2": {
                long roomUid = parseLong(q.get("roomUid"));
                Map<String, Object> room = roomsByOwner.get(roomUid);
                if (room == null) {
                    return error(404, "no such room");
                }
                Map<Long, Long> in = visitors.computeIfAbsent(roomUid, k -> new LinkedHashMap<>());
                if (path.endsWith("inV2")) {
                    if (!blacklisted.getOrDefault(roomUid, Set.of()).contains(parseLong(q.get("uid")))) {
                        in.put(parseLong(q.get("uid")), System.currentTimeMillis());
                    }
                    return ok(room);
                }
                in.remove(parseLong(q.get("uid")));
                return ok("left");
            }
            case "room/headerInfo/get": {
                // the room's online count and the avatars of today's top senders, most coins first
                long roomUid = parseLong(q.get("roomUid"));
                long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
                Map<Long, Long> coins = new HashMap<>();
                for (Map<String, Object> gift : gifts.getOrDefault(roomUid, List.of())) {
                    if ((Long) gift.get("time") >= today) {
                        coins.merge((Long) gift.get("uid"), (long) PRICES.get((Integer) gift.get("giftId"))
                                * (Integer) gift.get("giftNum") * ((List<?>) gift.get("targetUids")).size(), Long::sum);
                    }
                }
                List<String> avatars = new ArrayList<>();
                List<Double> amounts = new ArrayList<>();
                coins.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(3).forEach(e -> {
                    avatars.add(accountsByUid.get(e.getKey()).avatar);
                    amounts.add((double) e.getValue());
                });
                Map<String, Object> header = new LinkedHashMap<>();
                header.put("onlineNum", visitors.getOrDefault(roomUid, Map.of()).size());
                header.put("roomContributions", avatars);
                header.put("roomContributionsNum", amounts);
                return ok(header);
            }
            case "inroom/task/list": {
                // the online-time tasks of the room (roomId: its owner's uid) for the asking user: the
                // seconds each still needs, counted from the user's entry
                long roomUid = parseLong(q.get("roomId"));
                Long since = visitors.getOrDefault(roomUid, Map.of()).get(parseLong(q.get("pubUid")));
                long stayed = since == null ? 0 : (System.currentTimeMillis() - since) / 1000;
                List<Map<String, Object>> tasks = new ArrayList<>();
                for (int[] task : TIME_TASKS) {
                    int left = (int) Math.max(0, task[1] * 60L - stayed);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("taskId", task[0]);
                    info.put("countdownTime", left);
                    info.put("countDownTimeStr", String.format("%02d:%02d", left / 60, left % 60));
                    info.put("receiveStatus", received(roomUid, parseLong(q.get("pubUid"))).contains(task[0]));
                    info.put("rewardList", List.of(Map.of("taskId", task[0], "rewardDesc", task[2] + " coins", "rewardIcon", "")));
                    tasks.add(info);
                }
                AppServer.Account owner = accountsByUid.get(roomUid);
                Map<String, Object> time = new LinkedHashMap<>();
                time.put("showStatus", true);
                time.put("uid", roomUid);
                time.put("avatar", owner == null ? "" : owner.avatar);
                time.put("popularity", visitors.getOrDefault(roomUid, Map.of()).size());
                time.put("receiveCount", received(roomUid, parseLong(q.get("pubUid"))).size()); // the rewards received today
                time.put("taskList", tasks);
                return ok(time);
            }
            case "inroom/task/reach":
            case "inroom/task/receive": {
                // the user stayed the task's minutes in the room (roomId: its owner's uid) since entering; its
                // receive pays the task's coins once a day and tells the room (the reward message 20/205)
                long roomUid = parseLong(q.get("roomId"));
                long uid = parseLong(q.get("pubUid"));
                Long since = visitors.getOrDefault(roomUid, Map.of()).get(uid);
                int[] task = null;
                for (int[] each : TIME_TASKS) {
                    if (each[0] == parseLong(q.get("taskId"))) task = each;
                }
                if (since == null || task == null) return error(404, "no such task in this room");
                if (System.currentTimeMillis() - since < task[1] * 60_000L) return error(400, "not stayed long enough yet");
                if (path.endsWith("reach")) return ok(true);
                if (!received(roomUid, uid).add(task[0])) return error(400, "already received");
                wallet.setGold(uid, wallet.gold(uid) + task[2]);
                long roomId = (Long) roomsByOwner.get(roomUid).get("roomId");
                Map<String, Object> told = Map.of("uid", uid,
                        "nick", accountsByUid.get(uid).nick, "desc", " received the online reward of " + task[2] + " coins");
                // told from its own thread: the long link calls this part (its locked getters) inside its own lock
                new Thread(() -> longLink.pushCustom(roomId, 20, 205, told), "online-reward-told").start();
                return ok(true);
            }
            case "user/isfirstcharge": {
                // charged: an order of the user's was paid (none is, on this server); this server holds no
                // first-charge or fan-medal web pages
                long uid = parseLong(q.get("uid"));
                boolean charged = wallet.orders().stream().anyMatch(order -> order.uid == uid && order.paid);
                return ok(Map.of("charge", charged, "chargeUrl", "", "fanUrl", ""));
            }
            case "room/send/screen":
                // a member sent a message on the room's public screen: counted
                screenMessages.computeIfAbsent(parseLong(q.get("roomUid")), k -> new HashMap<>())
                        .merge(parseLong(q.get("uid")), 1, Integer::sum);
                return ok("counted");
            case "medal/setmedal": {
                // the owner (anchorUid) names the fan medal of the room
                Map<String, Object> room = roomsByOwner.get(parseLong(q.get("anchorUid")));
                if (room == null) {
                    return error(404, "no such room");
                }
                room.put("medalName", q.get("medalName"));
                return ok("saved");
            }
            case "new/noble/get": {
                int nobleId = (int) parseLong(q.get("nobleId"));
                if (nobleId < 1 || nobleId > NOBLES.length) {
                    return error(404, "no such noble rank");
                }
                return ok(Map.of("nobleId", nobleId, "nobleName", NOBLES[nobleId - 1]));
            }
            case "medal/user/listV2": {
                // the user's medal in this room (roomUid: the room's id) and the medals the user holds
                long uid = parseLong(q.get("uid"));
                Map<String, Object> room = roomById(parseLong(q.get("roomUid")));
                if (room == null) {
                    return error(404, "no such room");
                }
                List<Map<String, Object>> held = new ArrayList<>();
                for (long owner : roomsByOwner.keySet()) {
                    Map<String, Object> medal = medal(uid, owner);
                    if ((Boolean) medal.get("hasAvtivate")) {
                        held.add(medal);
                    }
                }
                return ok(Map.of("medalInfo", medal(uid, (Long) room.get("uid")), "userMedalVos", held));
            }
            case "medal/user/use": {
                // wear (operate true) or take off a medal held: its id is its room's id
                long uid = parseLong(q.get("uid"));
                Map<String, Object> room = roomById(parseLong(q.get("medalId")));
                if (room == null || !(Boolean) medal(uid, (Long) room.get("uid")).get("hasAvtivate")) {
                    return error(404, "no such medal");
                }
                if (Boolean.parseBoolean(q.get("operate"))) {
                    wornMedals.put(uid, (Long) room.get("uid"));
                } else {
                    wornMedals.remove(uid, room.get("uid"));
                }
                return ok("saved");
            }
            case "room/tag/all": {
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 0; i < ROOM_TAGS.length; i++) {
                    tags.add(Map.of("id", i + 1, "name", ROOM_TAGS[i], "seq", i + 1, "status", true));
                }
                return ok(tags);
            }
            case "room/swiftCopy/list":
                return ok(List.of(QUICK_MESSAGES));
            case "room/config":
                // no game runs in a room here and the mics are not in lock mode
                return ok(Map.of("showGame", false, "lockMicMode", false, "atmosphereSwitch", false));
            case "charge/activity/list":
            case "charge/activity/v2/list":
                // no activity runs on this server
                return ok(Map.of("rotateInterval", 0, "list", List.of(), "h5Windows", List.of()));
            default:
                return null;
        }
    }

    /** A room as room/get and room/openV2 answer it: its cover is its owner's avatar till one is given (room/notice). */
    private Map<String, Object> covered(Map<String, Object> room) {
        Map<String, Object> got = new LinkedHashMap<>(room);
        AppServer.Account owner = accountsByUid.get((Long) room.get("uid"));
        got.putIfAbsent("avatar", owner == null ? "" : owner.avatar);
        return got;
    }

    /** The online-time tasks a user received in an owner's room today. */
    private Set<Integer> received(long roomUid, long uid) {
        return timeTasksReceived.computeIfAbsent(uid + " " + roomUid + " " + java.time.LocalDate.now(), k -> new LinkedHashSet<>());
    }

    /** A catalogue gift as the panel reads it. */
    static Map<String, Object> gift(int giftId) {
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == giftId) {
                return gift(g);
            }
        }
        return null;
    }

    /** A gift's row (giftId, name, price in coins, and its giftType where it has one) as the panel reads it. */
    static Map<String, Object> gift(Object[] g) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("giftId", g[0]);
        gift.put("giftName", g[1]);
        gift.put("goldPrice", g[2]);
        gift.put("giftUrl", ""); // this server holds no gift pictures
        if (g.length > 3) gift.put("giftType", g[3]);
        return gift;
    }

    /** A queue as the server sends it: its users in order, their count, and myPos, -1 when not queued. */
    private Map<String, Object> queueInfo(List<Long> queue, long me) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (long uid : queue) {
            // each queued member as user/get answers it: the queue dialog shows its nick, avatar and gender
            AppServer.Account account = accountsByUid.get(uid);
            users.add(account != null ? AppServer.user(account) : new LinkedHashMap<>(Map.of("uid", uid)));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("queue", users);
        info.put("count", queue.size());
        info.put("myPos", queue.indexOf(me));
        return info;
    }
}
