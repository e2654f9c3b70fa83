// Stand-in for the app's REST server's paths of the CP-match rooms (room type 9 and 10), which can't be had: the open
// match rooms (room/lover/matching/room/list, and one to enter, roomid), a room's mic queue of guests (room/queue/list
// with the relations one may queue for, room/queue/add paid with the match gift's coins, room/queue to join or
// leave; each change of the queue pushed to the room as its count, 30/309), the queue's matching that the host on
// seat 1 opens (room/queue/enable, as the host's app does when it sits, when the queue changes and when the male seat
// empties: the male seat empty, the queue's first guest is called to it, 72/726, and the host's app seats him) and
// the match time of the guest on the male seat (its countdown pushed as 55/557; the host's close, DELETE, ends an
// open one, 55/559), the round that the host on seat 1 moves on (room/lover/matching/next: 57/572; free talk, the
// pick, the opening, then ready again; the opening matches the guest with the seat he picked if its lamp is lit), the
// lamps of the seats 2 to 5 (lamp/up, lamp/off: 57/574; a new match's free talk puts out the lit ones, each told the
// same way), the guest's pick (a match gift sent from seat 0 in the pick round,
// 57/576) or waive (57/578), the room's data and questions, the match gifts (gift/info), a match's success data
// (success/data) and the matched pair's card in their private chat (57/573, through the IM stand-in), the anchors
// the host calls (v2/match: the IM's invitation 55/551 to each anchor not in the room; the first to accept fill the
// seats), the relation conditions (condition) and the bind card of a matched pair (card/click, with the relation
// gifts AppServerCouples sells), on the state of AppServerRoom and AppServerLongLink. A room's pushes go to its
// members over the long link. AppServer hands it the paths with the pubUid header (null: not its own).
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerMatchRoom {

    /** The relations a guest may queue for: relationType, its name, the guests' gender it is for. */
    private static final Object[][] RELATIONS = {{1, "Sweetheart", 1}, {7, "Confidant", 0}};
    /** The timbres a guest may ask for: timbreId, name. */
    private static final Object[][] TIMBRES = {{1, "Gentle"}, {2, "Lively"}};
    /** The match gifts (catalogue gifts of AppServerRoom, paid in coins): the first pays the queue. */
    private static final int[] MATCH_GIFTS = {7, 12};
    /** The seconds of each round: ready, free talk, the pick, the opening. */
    private static final int[] ROUND_SECONDS = {0, 60, 30, 15};
    /** The questions the room's quick messages draw from. */
    private static final String[] QUESTIONS = {"What do you do on weekends?", "Cats or dogs?", "Your favourite song?"};
    /** The seconds a guest has on the male seat to be matched. */
    private static final int MATCH_SECONDS = 600;

    /** One match room's state, by its owner's uid. */
    private static final class Match {
        int round;
        long matchUid;
        long matchedUid;
        int micSeq;
        long picked;
        boolean waived;
        long matchStarted;
        /** The guest whose match time is open, or 0. */
        long timed;
        final Map<Integer, Integer> lamps = new HashMap<>();
        final List<Long> queue = new ArrayList<>();
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final AppServerHome home;
    private final AppServerLongLink longLink;
    private final AppServerScreens wallet;
    private final Map<Long, Match> matches = new HashMap<>();
    /** The pairs matched: "room male female" to the match's seconds. */
    private final Map<String, Long> matched = new HashMap<>();
    /** The calls of anchors to a room: recordId to {room's owner, the seats still to fill}. */
    private final Map<Integer, long[]> calls = new HashMap<>();

    AppServerMatchRoom(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerHome home,
            AppServerLongLink longLink, AppServerScreens wallet) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.home = home;
        this.longLink = longLink;
        this.wallet = wallet;
    }

    synchronized Map<String, Object> answer(String method, String path, Map<String, String> q) {
        long me = parseLong(q.get("pubUid"));
        switch (path) {
            case "room/lover/matching/room/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> room : home.openRooms()) {
                    if (isMatchRoom(room)) list.add(room);
                }
                return ok(AppServer.page(list, q.get("pageNo"), q.get("pageSize")));
            }
            case "room/lover/matching/roomid": {
                for (Map<String, Object> room : home.openRooms()) {
                    if (isMatchRoom(room)) return ok(Map.of("roomId", room.get("roomId")));
                }
                return ok(Map.of("roomId", 0));
            }
            case "room/lover/matching/condition":
                return ok(conditions());
            case "room/lover/matching/gift/info": {
                List<Map<String, Object>> gifts = new ArrayList<>();
                for (int giftId : MATCH_GIFTS) {
                    Map<String, Object> gift = new LinkedHashMap<>(AppServerRoom.gift(giftId));
                    gift.put("consumeType", 1); // paid in coins
                    gift.put("balance", (long) wallet.gold(me));
                    gifts.add(gift);
                }
                return ok(gifts);
            }
            case "room/lover/matching/question/list":
                return ok(List.of(Map.of("swiftCopy", "Ask a question", "questionSize", 1, "questionList", List.of(QUESTIONS))));
            case "room/lover/matching/room/data": {
                Match match = match(parseLong(q.get("roomUid")));
                return match == null ? error(404, "no such match room") : ok(roomData(parseLong(q.get("roomUid")), match));
            }
            case "room/lover/matching/success/data": {
                long owner = parseLong(q.get("roomUid"));
                long male = parseLong(q.get("matchUid"));
                long female = parseLong(q.get("matchedUid"));
                Long seconds = matched.get(owner + " " + male + " " + female);
                AppServer.Account man = accountsByUid.get(male);
                AppServer.Account anchor = accountsByUid.get(female);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", male);
                info.put("anchorUid", female);
                info.put("nick", man == null ? "" : man.nick);
                info.put("avatar", man == null ? "" : man.avatar);
                info.put("anchorNick", anchor == null ? "" : anchor.nick);
                info.put("anchorAvatar", anchor == null ? "" : anchor.avatar);
                info.put("matchTime", seconds == null ? "" : String.valueOf(seconds));
                info.put("entranceType", seconds == null ? 0 : 3); // 3: matched
                return ok(info);
            }
            case "room/lover/matching/next": {
                long owner = parseLong(q.get("roomUid"));
                Match match = match(owner);
                if (match == null) return error(404, "no such match room");
                if (seatOf(owner, me) != 1) return error(403, "only the host on seat 1 moves the round on");
                int round = (int) parseLong(q.get("round"));
                if (round != (match.round + 1) % ROUND_SECONDS.length) return error(400, "not the next round");
                match.round = round;
                match.matchUid = seated(owner, 0); // the guest on the male seat
                if (round == 1) {
                    match.matchedUid = 0;
                    match.micSeq = 0;
                    match.picked = 0;
                    match.waived = false;
                    for (Map.Entry<Integer, Integer> lit : new ArrayList<>(match.lamps.entrySet())) {
                        match.lamps.remove(lit.getKey());
                        if (lit.getValue() == 1) push(owner, 57, 574, lamp(owner, lit.getKey(), match));
                    }
                }
                if (round == 3 && !match.waived && match.micSeq > 0
                        && Integer.valueOf(1).equals(match.lamps.get(match.micSeq)) && seated(owner, match.micSeq) == match.picked) {
                    // the opening: the guest and the seat he picked, whose lamp is lit, are a match
                    match.matchedUid = match.picked;
                    matched.put(owner + " " + match.matchUid + " " + match.matchedUid,
                            (System.currentTimeMillis() - match.matchStarted) / 1000);
                    card(match.matchUid, match.matchedUid);
                }
                push(owner, 57, 572, stage(owner, match));
                return ok(null);
            }
            case "room/lover/matching/lamp/up":
            case "room/lover/matching/lamp/off": {
                long owner = parseLong(q.get("roomUid"));
                Match match = match(owner);
                int position = (int) parseLong(q.get("position"));
                if (match == null) return error(404, "no such match room");
                if (position < 2 || position > 5 || seated(owner, position) != me || me != parseLong(q.get("uid"))) {
                    return error(403, "only the guest on the seat lights its lamp");
                }
                if (match.round == 2) return error(400, "the lamps stay as they are while the guest picks");
                match.lamps.put(position, path.endsWith("up") ? 1 : 0);
                push(owner, 57, 574, lamp(owner, position, match));
                return ok(null);
            }
            case "room/lover/matching/waive": {
                long owner = parseLong(q.get("roomUid"));
                Match match = match(owner);
                if (match == null) return error(404, "no such match room");
                if (match.round != 2 || seatOf(owner, me) != 0) return error(400, "only the guest waives, in the pick");
                match.waived = true;
                push(owner, 57, 578, Map.of("matchUid", me, "round", match.round));
                return ok(null);
            }
            case "room/queue/list": {
                // the match room's screens ask for its queue by the room's id
                long owner = owner(parseLong(q.get("roomUid")));
                Match match = match(owner);
                return match == null ? null : ok(queue(owner, match, parseLong(q.get("operUid"))));
            }
            case "room/queue":
            case "room/queue/add": {
                long owner = parseLong(q.get("roomUid"));
                Match match = match(owner);
                if (match == null) return null;
                long oper = parseLong(q.get("operUid"));
                match.queue.remove(oper);
                if ("DELETE".equals(method)) {
                    pushQueue(owner, match);
                    return ok(queue(owner, match, oper));
                }
                if (path.endsWith("add")) {
                    // a guest queues for the male seat with the first match gift, paid in coins
                    double price = AppServerRoom.PRICES.get(MATCH_GIFTS[0]);
                    Map<String, Object> added = new LinkedHashMap<>();
                    added.put("consumeType", 1);
                    added.put("goldEnough", wallet.gold(oper) >= price);
                    if (wallet.gold(oper) >= price) {
                        wallet.setGold(oper, wallet.gold(oper) - price);
                        match.queue.add(oper);
                    }
                    pushQueue(owner, match);
                    return ok(added);
                }
                match.queue.add(oper);
                pushQueue(owner, match);
                return ok(queue(owner, match, oper));
            }
            case "room/queue/enable": {
                // the host opens the queue's matching: the male seat empty, the queue's first guest is called to it
                // (the host's app seats him); the guest there or called gets his match time, unless it is open.
                // The host's close ends an open match time; a close with none open tells nothing
                long owner = parseLong(q.get("roomUid"));
                Match match = match(owner);
                if (match == null) return null;
                long guest = seated(owner, 0);
                if ("DELETE".equals(method)) {
                    if (match.timed > 0) {
                        push(owner, 55, 559, Map.of("uid", match.timed));
                        match.timed = 0;
                    }
                    return ok("");
                }
                if (guest == 0) {
                    unqueueSeated(owner, match);
                    guest = match.queue.isEmpty() ? 0 : match.queue.get(0);
                    if (guest > 0) push(owner, 72, 726, Map.of("vip", String.valueOf(guest)));
                }
                if (guest > 0 && match.timed != guest) {
                    match.timed = guest;
                    match.matchStarted = System.currentTimeMillis();
                    push(owner, 55, 557, Map.of("expireSeconds", MATCH_SECONDS, "uid", guest, "timbre", ""));
                }
                return ok("");
            }
            case "room/lover/matching/v2/match": {
                // the host calls anchors to the room's empty lady seats: the call is broadcast to each anchor not in
                // the room, and the first anchorNum of them to accept are called
                long owner = parseLong(q.get("roomUid"));
                Match match = match(owner);
                if (match == null) return error(404, "no such match room");
                int recordId = calls.size() + 1;
                calls.put(recordId, new long[] {owner, parseLong(q.get("anchorNum"))});
                int invited = 0;
                for (AppServer.Account anchor : accountsByUid.values()) {
                    if (anchor.anchor && !rooms.visitors(owner).contains(anchor.uid)) {
                        invited++;
                        Map<String, Object> condition = Map.of("gender", 1, "timbre", "", "province", "", "city", "", "matchStatus", 1);
                        com.netease.nimlib.sdk.NimCore.notifyAccount(String.valueOf(anchor.uid), new com.google.gson.Gson().toJson(
                                Map.of("first", 55, "second", 551, "data", Map.of("taskNo", "call" + recordId, "relationType", 1,
                                        "messageVo", Map.of("roomUid", owner, "recordId", recordId, "condition", condition)))));
                    }
                }
                return invited == 0 ? error(404, "no anchor to call") : ok("called");
            }
            case "room/lover/matching/accept": {
                long[] call = calls.get((int) parseLong(q.get("recordId")));
                AppServer.Account anchor = accountsByUid.get(me);
                if (call == null || call[0] != parseLong(q.get("roomUid")) || anchor == null || !anchor.anchor) {
                    return error(404, "no such call");
                }
                if (call[1] <= 0) return error(400, "the call's seats are taken");
                call[1]--;
                push(call[0], 55, 555, Map.of("msg", anchor.nick + " accepted the call"));
                return ok(String.valueOf(rooms.room(call[0]).get("roomId")));
            }
            case "room/lover/matching/card/click": {
                long send = parseLong(q.get("sendUid"));
                long receive = parseLong(q.get("receiveUid"));
                AppServer.Account other = accountsByUid.get(send == me ? receive : send);
                if (other == null) return error(404, "no such user");
                List<Map<String, Object>> gifts = new ArrayList<>();
                for (Object[] gift : AppServerCouples.RELATION_GIFTS) {
                    Map<String, Object> card = new LinkedHashMap<>();
                    card.put("giftId", gift[0]);
                    card.put("giftName", gift[1]);
                    card.put("giftUrl", "");
                    card.put("giftPrice", gift[2]);
                    card.put("discountPrice", 0); // no discount here
                    card.put("loverDay", 7);
                    card.put("relationType", gift[4]);
                    gifts.add(card);
                }
                return ok(Map.of("uid", other.uid, "nick", other.nick, "avatar", other.avatar, "gifts", gifts, "confidantGifts", List.of()));
            }
            default:
                return null;
        }
    }

    /** A gift was sent (gift/v2/send): the match gift the guest on seat 0 sends in the pick round to a lit seat picks it. */
    synchronized void giftSent(Map<String, String> q) {
        long owner = parseLong(q.get("roomUid"));
        Match match = match(owner);
        long sender = parseLong(q.get("uid"));
        long target = parseLong(q.getOrDefault("targetUids", "").split(",")[0]);
        if (match == null || match.round != 2 || seatOf(owner, sender) != 0) return;
        int position = seatOf(owner, target);
        if (position < 2 || position > 5) return;
        match.picked = target;
        match.micSeq = position;
        push(owner, 57, 576, Map.of("matchUid", String.valueOf(sender), "matchedUid", String.valueOf(target), "micSeq", position));
    }

    /** The owner of the room of an owner's uid or of a room id. */
    private long owner(long uidOrRoomId) {
        Map<String, Object> room = rooms.room(uidOrRoomId) != null ? rooms.room(uidOrRoomId) : rooms.roomById(uidOrRoomId);
        return room == null ? uidOrRoomId : ((Number) room.get("uid")).longValue();
    }

    /** The matched pair's card in their private chat (57/573), put in the chat of each of the two. */
    private void card(long male, long female) {
        AppServer.Account man = accountsByUid.get(male);
        AppServer.Account lady = accountsByUid.get(female);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("sendUid", String.valueOf(male));
        card.put("sendAvatar", man.avatar);
        card.put("sendGender", String.valueOf(man.gender));
        card.put("receivedUid", String.valueOf(female));
        card.put("receivedAvatar", lady.avatar);
        card.put("receivedGender", String.valueOf(lady.gender));
        card.put("relationType", "1");
        card.put("relationTypeStr", RELATIONS[0][1]);
        card.put("taskId", 0);
        String attachment = new com.google.gson.Gson().toJson(Map.of("first", 57, "second", 573, "data", card));
        com.netease.nimlib.sdk.NimCore.sendFrom(String.valueOf(male), String.valueOf(female), attachment);
        com.netease.nimlib.sdk.NimCore.sendFrom(String.valueOf(female), String.valueOf(male), attachment);
    }

    private Match match(long owner) {
        Map<String, Object> room = rooms.room(owner);
        return room == null || !isMatchRoom(room) ? null : matches.computeIfAbsent(owner, k -> new Match());
    }

    private static boolean isMatchRoom(Map<String, Object> room) {
        Object type = room.get("type");
        return Integer.valueOf(9).equals(type) || Integer.valueOf(10).equals(type);
    }

    private long roomId(long owner) {
        return ((Number) rooms.room(owner).get("roomId")).longValue();
    }

    /** The uid on a seat of the room, or 0. */
    private long seated(long owner, int position) {
        Long uid = longLink.seats(roomId(owner)).get(position);
        return uid == null ? 0 : uid;
    }

    /** The seat a uid is on in the room, or -2. */
    private int seatOf(long owner, long uid) {
        for (Map.Entry<Integer, Long> seat : longLink.seats(roomId(owner)).entrySet()) {
            if (seat.getValue() == uid && uid > 0) return seat.getKey();
        }
        return -2;
    }

    private void push(long owner, int first, int second, Object data) {
        longLink.pushCustom(roomId(owner), first, second, data);
    }

    /** Tells the room its queue's count (30/309), as its users are not yet seated. */
    private void pushQueue(long owner, Match match) {
        unqueueSeated(owner, match);
        push(owner, 30, 309, Map.of("queueCount", match.queue.size()));
    }

    private Map<String, Object> stage(long owner, Match match) {
        Map<String, Object> stage = new LinkedHashMap<>();
        stage.put("matchUid", match.matchUid);
        stage.put("matchedUid", match.matchedUid);
        stage.put("roomUid", owner);
        stage.put("round", match.round);
        stage.put("roundSeconds", ROUND_SECONDS[match.round]);
        return stage;
    }

    private Map<String, Object> lamp(long owner, int position, Match match) {
        long uid = seated(owner, position);
        AppServer.Account account = accountsByUid.get(uid);
        Map<String, Object> lamp = new LinkedHashMap<>();
        lamp.put("uid", uid);
        lamp.put("avatar", account == null ? "" : account.avatar);
        lamp.put("position", position);
        lamp.put("state", match.lamps.getOrDefault(position, 0));
        lamp.put("roomId", String.valueOf(roomId(owner)));
        lamp.put("province", "");
        lamp.put("city", "");
        return lamp;
    }

    private Map<String, Object> roomData(long owner, Match match) {
        Map<String, Object> data = new LinkedHashMap<>(stage(owner, match));
        List<Map<String, Object>> lamps = new ArrayList<>();
        for (int position = 2; position <= 5; position++) {
            lamps.add(lamp(owner, position, match));
        }
        data.put("micLampList", lamps);
        data.put("micSeq", match.micSeq);
        data.put("hasWaive", match.waived);
        data.put("hasSendGift", match.picked > 0);
        return data;
    }

    private List<Map<String, Object>> conditions() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] relation : RELATIONS) {
            List<Map<String, Object>> timbres = new ArrayList<>();
            for (Object[] timbre : TIMBRES) {
                timbres.add(Map.of("timbreId", timbre[0], "timbreName", timbre[1], "timbrePic", ""));
            }
            list.add(Map.of("relationType", relation[0], "roomGenderName", relation[1], "luckyGenderName", relation[1],
                    "gender", relation[2], "timbreConditions", timbres));
        }
        return list;
    }

    /** The room's queue as the app reads it: its users (those not yet seated), the counts by gender, and the asker's place. */
    private Map<String, Object> queue(long owner, Match match, long me) {
        unqueueSeated(owner, match);
        List<Map<String, Object>> users = new ArrayList<>();
        int men = 0;
        for (long uid : match.queue) {
            AppServer.Account account = accountsByUid.get(uid);
            users.add(AppServer.user(account));
            men += account.gender == 1 ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("queue", users);
        info.put("count", users.size());
        info.put("manCount", men);
        info.put("womanCount", users.size() - men);
        info.put("myPos", match.queue.indexOf(me));
        info.put("upMic", match.queue.contains(me));
        info.put("conditionList", conditions());
        return info;
    }

    /** Takes the guests who are seated now off the queue. */
    private void unqueueSeated(long owner, Match match) {
        match.queue.removeIf(uid -> seatOf(owner, uid) >= 0);
    }
}
