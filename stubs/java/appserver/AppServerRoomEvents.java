// Stand-in for the room events of the app's REST server, which can't be had (part "room events"): the room PK
// (invitable rooms, invite, accept or refuse, cancel, random match; the gifts sent in either room during it score
// it; at its end the winner gets a box that its room's members open once each; the PK ranking by the points won),
// the team battle (punishments, begin, extend, end; the gifts to the red and the blue seats score each team; when its
// time runs out the winning team, its MVP and charm, and the room's box), the anchor's wish (joined by its gift, drawn by
// lot by time or headcount), the room's play-center entries that open them (each tap on one recorded), and the all-server banners (a gift of 1314
// coins or more; the room that led the hour, at the hour's turn), on this server's own state. Each change reaches the rooms as the
// app's room messages (custom attachments), pushed over the long link by AppServerLongLink. AppServer asks it first,
// with the raw body under "" and the pubUid header (it answers null for a path not its own), and hands it each gift
// that AppServerRoom sent.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import com.google.gson.Gson;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AppServerRoomEvents {

    /** The PK lengths a room may pick, in seconds. */
    private static final List<Integer> PK_TIMES = List.of(180, 300, 600);
    /** How long an invite waits for its answer, and a room for a match (as the app counts down). */
    private static final long INVITE_MILLIS = 30_000L;
    private static final long MATCH_MILLIS = 60_000L;
    /** The points a PK gives: to the winner, to each room of a draw. */
    private static final int WIN_POINTS = 3;
    private static final int DRAW_POINTS = 1;
    /** How long a box stays open after the event that gave it. */
    private static final long BOX_OPEN_MILLIS = 3 * 60_000L;
    /** The prizes of a box, in coins, handed out in turn. */
    private static final int[] BOX_COINS = {20, 10, 50, 10, 30};
    /** PkDataInfo's and RoomVO's states. */
    private static final int PK_NONE = 0;
    private static final int PK_START = 1;
    private static final int PK_END = 2;
    private static final int PK_WAIT = 3;

    /** One PK between two rooms (or a room waiting for a match, opponent 0). */
    private static final class Pk {
        long id;
        int type;
        long inviteRoomId;
        long beInviteRoomId;
        long inviteUid;
        int pkTime;
        long askedAt = System.currentTimeMillis();
        int status = PK_WAIT;
        long expireTime;
        /** The gift value sent in each room, and by whom. */
        final Map<Long, Long> value = new HashMap<>();
        final Map<Long, Map<Long, Long>> senders = new HashMap<>();
        long winnerRoomId;

        long other(long roomId) {
            return roomId == inviteRoomId ? beInviteRoomId : inviteRoomId;
        }
    }

    /** A box won by a room: its members open it once each until it closes. */
    private static final class Box {
        long boxId;
        long roomId;
        long recordId;
        int type;
        long openUntil;
        final Set<Long> openedBy = new LinkedHashSet<>();
    }

    /** A team battle in a room: the seats 0, 1, 4 and 5 are the red team, 2, 3, 6 and 7 the blue. */
    private static final class Battle {
        long recordId;
        long roomId;
        int status = TB_START;
        int finishType;
        int winner;
        long expireTime;
        long punishmentId;
        String punishment = "";
        long red;
        long blue;
        /** The coins each sender gave and each receiver got during it, and the seat each receiver sat on. */
        final Map<Long, Long> given = new HashMap<>();
        final Map<Long, Long> got = new HashMap<>();
        final Map<Long, Integer> seatOf = new HashMap<>();
        String delayMsg = "";
        long timestamp = System.currentTimeMillis();
    }

    private static final int TB_START = 1;
    private static final int TB_ONGOING = 2;
    private static final int TB_DELAY = 3;
    private static final int TB_END = 4;
    /** The punishments a room may pick for the losing team. */
    private static final String[] PUNISHMENTS = {"Sing a song", "Tell a joke", "Imitate an animal", "Read a poem"};
    private static final List<Integer> RED_SEATS = List.of(0, 1, 4, 5);
    private static final List<Integer> BLUE_SEATS = List.of(2, 3, 6, 7);

    /** An anchor's wish in a room: the listeners who send its gift join it; when it opens, its rewards are drawn among them. */
    private static final class Wish {
        int id;
        long roomId;
        long anchor;
        String rewardName;
        int rewardNum;
        int consumeType;
        int giftId;
        int lotteryType;
        int lotteryValue;
        int participant;
        long expireTime;
        final long createTime = System.currentTimeMillis();
        final Set<Long> joined = new LinkedHashSet<>();
        final Map<Long, Integer> results = new LinkedHashMap<>();
        boolean drawn;
        long timestamp = System.currentTimeMillis();
    }

    /** A gift worth this many coins or more to its receiver is announced to every account online (84/841). */
    private static final long BANNER_COINS = 1314;
    private static final long HOUR = 3600_000L;

    /** A wish opens by time (lotteryType 1: seconds) or by the number of listeners who joined (2). */
    private static final List<Integer> WISH_SECONDS = List.of(180, 600, 1800, 3600);

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final AppServerLongLink longLink;
    private final AppServerScreens wallet;
    private final Gson gson = new Gson();
    private final List<Pk> pks = new ArrayList<>();
    private final Map<Long, Box> boxes = new HashMap<>();
    private final List<Battle> battles = new ArrayList<>();
    private final List<Wish> wishes = new ArrayList<>();
    private final java.security.SecureRandom lottery = new java.security.SecureRandom();
    /** The taps on each play-center entry, by its actId: the uid of each, in order. */
    private final Map<String, List<Long>> visits = new HashMap<>();
    /** The last punishment each room wrote itself. */
    private final Map<Long, String> customPunishments = new HashMap<>();
    /** The points each room won, with the day they were won: roomId, epoch day, points. */
    private final List<long[]> points = new ArrayList<>();
    private long nextId = 1;
    private int nextPrize;
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "room-events-clock");
        thread.setDaemon(true);
        return thread;
    });

    AppServerRoomEvents(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerLongLink longLink,
            AppServerScreens wallet) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.longLink = longLink;
        this.wallet = wallet;
        // at each turn of the hour, the room that led the hour just ended is announced
        long now = System.currentTimeMillis();
        clock.scheduleAtFixedRate(this::hourTurned, now / HOUR * HOUR + HOUR - now, HOUR, TimeUnit.MILLISECONDS);
    }

    /** A test's own call: this hour's ranking ends now (as at the turn of the hour), and its leading room is announced. */
    public synchronized void endHour() {
        long now = System.currentTimeMillis();
        announceHourTop(now / HOUR * HOUR, now + 1);
    }

    /** A test's own call: the time of the room's running PK or team battle runs out now (as if its minutes had passed). */
    public synchronized void runOut(long roomId) {
        for (Pk pk : pks) {
            if (pk.status == PK_START && (pk.inviteRoomId == roomId || pk.beInviteRoomId == roomId)) {
                pk.expireTime = System.currentTimeMillis();
            }
        }
        Battle battle = battle(roomId);
        if (battle != null) {
            battle.expireTime = System.currentTimeMillis();
        }
        Wish wish = wish(roomId);
        if (wish != null && wish.lotteryType == 1) {
            wish.expireTime = System.currentTimeMillis();
        }
        settle();
    }

    /** The uids that tapped a play-center entry (its actId), once each tap. */
    public synchronized List<Long> visits(String actId) {
        return new ArrayList<>(visits.getOrDefault(actId, List.of()));
    }

    /** The gift value sent in a room during its running PK. */
    public synchronized long pkValue(long roomId) {
        Pk pk = running(roomId);
        return pk == null ? 0 : pk.value.getOrDefault(roomId, 0L);
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        settle();
        long me = parseLong(q.get("pubUid"));
        switch (path) {
            case "charge/activity/v2/list": {
                // the play center of the room's more menu: the events this server runs in a room
                List<Map<String, Object>> list = new ArrayList<>();
                list.add(activity(74, "Room PK"));
                list.add(activity(75, "Team battle"));
                return ok(Map.of("rotateInterval", 0, "list", list));
            }
            case "charge/activity/visit/log":
                // a tap on an entry of the play center (actId), by the asking user: recorded
                visits.computeIfAbsent(q.get("actId"), k -> new ArrayList<>()).add(me);
                return ok(null);
            case "pk/popup":
                return ok(pkData(parseLong(q.get("roomId"))));
            case "pkInvite/list/v2":
                return ok(inviteList(parseLong(q.get("roomId")), (int) parseLong(q.get("page")),
                        (int) parseLong(q.get("pageSize")), q.get("erbanNo")));
            case "pkInvite/send":
                return invite(me, parseLong(q.get("inviteRoomId")), parseLong(q.get("beInviteRoomId")),
                        (int) parseLong(q.get("pkTime")), (int) parseLong(q.get("type")));
            case "pkInvite/begin":
                return answerInvite(me, parseLong(q.get("inviteRecordId")), parseLong(q.get("acceptStatus")) == 1);
            case "pkInvite/cancel":
                return cancel(me, parseLong(q.get("inviteRecordId")));
            case "pk/openBox":
                return openBox(me, parseLong(q.get("roomId")), parseLong(q.get("boxId")), 1);
            case "team/fight/info": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = 0; i < PUNISHMENTS.length; i++) {
                    list.add(Map.of("punishmentId", i + 1, "punishmentName", PUNISHMENTS[i]));
                }
                return ok(Map.of("punishmentList", list, "title", customPunishments.getOrDefault(roomOf(me), "")));
            }
            case "team/fight/inroom": {
                long roomId = parseLong(q.get("roomId"));
                Battle battle = battle(roomId);
                Map<String, Object> data = battle == null ? new LinkedHashMap<>(Map.of("status", 0, "roomId", roomId))
                        : battleData(battle);
                for (Box box : boxes.values()) {
                    if (box.roomId == roomId && box.type == 2 && box.openUntil > System.currentTimeMillis()) {
                        data.put("dragonBoxMsgVo", boxInfo(box));
                    }
                }
                return ok(data);
            }
            case "team/fight/begin":
                return beginBattle(me, parseLong(q.get("roomId")), (int) parseLong(q.get("fightTime")),
                        parseLong(q.get("punishmentId")), q.get("punishmentContent"));
            case "team/fight/delay": {
                Battle battle = battle(parseLong(q.get("roomId")));
                long seconds = parseLong(q.get("delayTime"));
                if (battle == null || battle.recordId != parseLong(q.get("recordId"))) {
                    return error(404, "no team battle runs in the room");
                }
                if (!manages(me, battle.roomId) || seconds <= 0) {
                    return error(403, "only the room's owner or managers extend it");
                }
                battle.expireTime += seconds * 1000;
                battle.status = TB_DELAY;
                battle.delayMsg = "The team battle is extended by " + (seconds / 60) + " min " + (seconds % 60) + " s";
                pushBattle(battle);
                schedule(battle.expireTime);
                return ok("extended");
            }
            case "team/fight/end": {
                Battle battle = battle(parseLong(q.get("roomId")));
                if (battle == null || battle.recordId != parseLong(q.get("recordId"))) {
                    return error(404, "no team battle runs in the room");
                }
                if (!manages(me, battle.roomId)) {
                    return error(403, "only the room's owner or managers end it");
                }
                // ended by hand before its time: no winner, no box
                battle.status = TB_END;
                battle.finishType = 2;
                battle.winner = 3;
                pushBattle(battle, nick(me) + " ended the team battle", nick(me));
                return ok("ended");
            }
            case "team/fight/openBox":
                return openBox(me, parseLong(q.get("roomId")), parseLong(q.get("boxId")), 2);
            case "wj/anchorWish/gifts": {
                // taken from the balance (consume type 2): the gift catalogue's gifts; this server holds no backpack gifts (1)
                List<Map<String, Object>> list = new ArrayList<>();
                if (parseLong(q.get("consumeType")) == 2) {
                    for (Map<String, Object> gift : catalogue()) {
                        Map<String, Object> info = new LinkedHashMap<>();
                        info.put("giftId", gift.get("giftId"));
                        info.put("giftName", gift.get("giftName"));
                        info.put("goldPrice", String.valueOf(gift.get("goldPrice")));
                        info.put("giftUrl", gift.get("giftUrl"));
                        info.put("consumeType", 2);
                        list.add(info);
                    }
                }
                return ok(list);
            }
            case "wj/anchorWish/save":
                return saveWish(me, q);
            case "wj/anchorWish/get": {
                Wish wish = wish(parseLong(q.get("roomId")));
                return wish == null ? error(404, "no wish in the room") : ok(wishResult(wish, 1));
            }
            case "wj/anchorWish/detail": {
                Wish wish = null;
                for (Wish w : wishes) {
                    if (w.id == parseLong(q.get("wishId"))) {
                        wish = w;
                    }
                }
                if (wish == null) {
                    return error(404, "no such wish");
                }
                Map<String, Object> detail = wishResult(wish, 1);
                Map<String, Object> gift = catalogueGift(wish.giftId);
                detail.put("giftName", gift == null ? "" : gift.get("giftName"));
                detail.put("giftPrice", giftPrice(wish.giftId));
                detail.put("sendFlag", wish.joined.contains(me));
                detail.put("fansFlag", wallet.follows(me, wish.anchor));
                detail.put("lotteryStatus", String.valueOf(detail.get("lotteryStatus")));
                return ok(detail);
            }
            case "pkList":
                return ok(pkRanking((int) parseLong(q.get("type")), parseLong(q.get("roomId")),
                        (int) parseLong(q.get("page")), (int) parseLong(q.get("pageSize"))));
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // PK

    private Map<String, Object> invite(long me, long roomId, long otherRoomId, int pkTime, int type) {
        if (!manages(me, roomId)) {
            return error(403, "only the room's owner or managers start a PK");
        }
        if (!PK_TIMES.contains(pkTime)) {
            return error(400, "no such PK length");
        }
        if (running(roomId) != null) {
            return error(400, "the room is in a PK already");
        }
        Pk pk = new Pk();
        pk.id = nextId++;
        pk.type = type;
        pk.inviteRoomId = roomId;
        pk.inviteUid = me;
        pk.pkTime = pkTime;
        if (type == 2) {
            // a random match: the room that has waited longest for a match, else this one waits
            for (Pk waiting : pks) {
                if (waiting.status == PK_WAIT && waiting.type == 2 && waiting.inviteRoomId != roomId) {
                    waiting.beInviteRoomId = roomId;
                    start(waiting);
                    return ok(record(waiting));
                }
            }
            pks.add(pk);
            return ok(record(pk));
        }
        Map<String, Object> other = rooms.roomById(otherRoomId);
        if (other == null || otherRoomId == roomId || !Boolean.TRUE.equals(other.get("valid"))) {
            return error(404, "no such room");
        }
        if (Boolean.TRUE.equals(other.get("pkInviteSwitch"))) {
            return error(400, "the room takes no PK invites");
        }
        if (running(otherRoomId) != null) {
            return error(400, "the room is in a PK already");
        }
        pk.beInviteRoomId = otherRoomId;
        pks.add(pk);
        longLink.pushCustom(otherRoomId, 80, 801, record(pk));
        return ok(record(pk));
    }

    private Map<String, Object> answerInvite(long me, long recordId, boolean accept) {
        Pk pk = pk(recordId);
        if (pk == null || pk.status != PK_WAIT || pk.type != 1) {
            return error(404, "the invite is no longer open");
        }
        if (!manages(me, pk.beInviteRoomId)) {
            return error(403, "only the invited room's owner or managers answer");
        }
        if (!accept) {
            pk.status = PK_NONE;
            longLink.pushCustom(pk.inviteRoomId, 80, 804, pkMessage(pk.beInviteRoomId, title(pk.beInviteRoomId) + " refused the PK"));
            return ok("refused");
        }
        start(pk);
        return ok("accepted");
    }

    private Map<String, Object> cancel(long me, long recordId) {
        Pk pk = pk(recordId);
        if (pk == null || pk.status != PK_WAIT) {
            return error(404, "the invite is no longer open");
        }
        if (!manages(me, pk.inviteRoomId)) {
            return error(403, "only the inviting room's owner or managers cancel");
        }
        pk.status = PK_NONE;
        if (pk.type == 1) {
            longLink.pushCustom(pk.beInviteRoomId, 80, 807, pkMessage(pk.inviteRoomId, title(pk.inviteRoomId) + " cancelled the PK invite"));
        }
        return ok("cancelled");
    }

    private void start(Pk pk) {
        pk.status = PK_START;
        pk.expireTime = System.currentTimeMillis() + pk.pkTime * 1000L;
        for (long roomId : new long[] {pk.inviteRoomId, pk.beInviteRoomId}) {
            pk.value.put(roomId, 0L);
            longLink.pushCustom(roomId, 80, 802, pkData(roomId, pk, 1, ""));
        }
        schedule(pk.expireTime);
    }

    /** A gift that AppServerRoom sent in a room (gift/v2/send): during the room's PK it scores it. */
    synchronized void giftSent(Map<String, String> q) {
        settle();
        List<Long> receivers = new ArrayList<>();
        for (String target : q.getOrDefault("targetUids", "").split(",")) {
            receivers.add(parseLong(target));
        }
        gift(parseLong(q.get("roomUid")), parseLong(q.get("uid")), (int) parseLong(q.get("giftId")),
                (int) parseLong(q.get("giftNum")), receivers);
    }

    private void gift(long ownerUid, long sender, int giftId, int giftNum, List<Long> receivers) {
        Map<String, Object> room = rooms.room(ownerUid);
        if (room == null) {
            return;
        }
        long roomId = roomId(room);
        if ((long) giftNum * giftPrice(giftId) >= BANNER_COINS) {
            for (long receiver : receivers) {
                longLink.pushSystem(gson.toJson(Map.of("first", 84, "second", 841,
                        "data", giftBanner(room, sender, receiver, giftId, giftNum))));
            }
        }
        battleGift(roomId, sender, (long) giftNum * giftPrice(giftId), receivers);
        wishGift(roomId, sender, giftId, receivers);
        Pk pk = running(roomId);
        if (pk == null || pk.status != PK_START) {
            return;
        }
        long value = (long) giftNum * receivers.size() * giftPrice(giftId);
        pk.value.merge(roomId, value, Long::sum);
        pk.senders.computeIfAbsent(roomId, k -> new HashMap<>()).merge(sender, value, Long::sum);
        String plus = nick(sender) + " added " + value + " to " + title(roomId);
        for (long each : new long[] {pk.inviteRoomId, pk.beInviteRoomId}) {
            longLink.pushCustom(each, 80, 802, pkData(each, pk, 2, plus));
        }
    }

    /** Ends the PKs and team battles whose time has run out: the results, the points, the winners' boxes. */
    private void settle() {
        long now = System.currentTimeMillis();
        for (Battle battle : battles) {
            if (battle.status != TB_END && battle.expireTime <= now) {
                endBattle(battle);
            }
        }
        for (Wish wish : wishes) {
            if (wish.lotteryType == 1 && !wish.drawn && wish.expireTime <= now) {
                drawWish(wish);
            }
        }
        for (Pk pk : pks) {
            if (pk.status == PK_WAIT && now - pk.askedAt > (pk.type == 1 ? INVITE_MILLIS : MATCH_MILLIS)) {
                // an invite unanswered (or a match unfound) in the time the app waits for it lapses
                pk.status = PK_NONE;
            }
            if (pk.status != PK_START || pk.expireTime > now) {
                continue;
            }
            pk.status = PK_END;
            long left = pk.value.getOrDefault(pk.inviteRoomId, 0L);
            long right = pk.value.getOrDefault(pk.beInviteRoomId, 0L);
            pk.winnerRoomId = left > right ? pk.inviteRoomId : right > left ? pk.beInviteRoomId : 0;
            long day = LocalDate.now().toEpochDay();
            for (long roomId : new long[] {pk.inviteRoomId, pk.beInviteRoomId}) {
                points.add(new long[] {roomId, day, plusPoints(pk, roomId)});
            }
            for (long roomId : new long[] {pk.inviteRoomId, pk.beInviteRoomId}) {
                longLink.pushCustom(roomId, 80, 802, pkData(roomId, pk, 3, ""));
            }
            if (pk.winnerRoomId != 0) {
                Box box = new Box();
                box.boxId = nextId++;
                box.roomId = pk.winnerRoomId;
                box.recordId = pk.id;
                box.type = 1;
                box.openUntil = now + BOX_OPEN_MILLIS;
                boxes.put(box.boxId, box);
                // the all-server notice of the box, which the winner's room shows to be opened
                longLink.pushSystem(gson.toJson(Map.of("first", 80, "second", 803, "data", boxInfo(box))));
            }
        }
    }

    private Map<String, Object> openBox(long me, long roomId, long boxId, int type) {
        Box box = boxes.get(boxId);
        if (box == null || box.roomId != roomId || box.type != type || box.openUntil < System.currentTimeMillis()) {
            return error(404, "the box is closed");
        }
        if (!accountsByUid.containsKey(me) || !box.openedBy.add(me)) {
            return error(400, "you have opened this box");
        }
        int coins = BOX_COINS[nextPrize++ % BOX_COINS.length];
        wallet.setGold(me, wallet.gold(me) + coins);
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("giftName", "Coins");
        prize.put("giftIcon", AppServer.address() + "box/coins.png");
        prize.put("giftNum", String.valueOf(coins));
        return ok(prize);
    }

    /** The PK state of a room, as pk/popup answers it: its running, waiting or last PK, and its open box. */
    private Map<String, Object> pkData(long roomId) {
        Pk last = null;
        for (Pk pk : pks) {
            if ((pk.inviteRoomId == roomId || pk.beInviteRoomId == roomId) && pk.status != PK_NONE
                    && !(pk.status == PK_WAIT && pk.inviteRoomId != roomId)) {
                last = pk;
            }
        }
        Map<String, Object> data = last == null ? pkData(roomId, null, 0, "") : pkData(roomId, last, 0, "");
        for (Box box : boxes.values()) {
            if (box.roomId == roomId && box.type == 1 && box.openUntil > System.currentTimeMillis()) {
                data.put("dragonBoxMsgVo", boxInfo(box));
            }
        }
        return data;
    }

    /** PkDataInfo of a room, this room on the left; type: RoomVO's 1 start, 2 update, 3 end, 0 a query. */
    private Map<String, Object> pkData(long roomId, Pk pk, int type, String plusMsg) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("onOff", true);
        data.put("pkStatus", pk == null ? PK_NONE : pk.status);
        data.put("leftDownMsg", "Gifts sent in a room during the PK are its score#The room with the higher score wins a box");
        data.put("expireTime", pk == null ? 0 : pk.expireTime);
        data.put("plusMsg", plusMsg);
        data.put("promptStatus", false);
        data.put("promptMsg", "");
        // matching is open at every hour: no prompt before a match
        data.put("promptBegin", 0L);
        data.put("promptEnd", Long.MAX_VALUE);
        data.put("pkTimeList", PK_TIMES);
        Map<String, Object> vo = side(roomId, pk, "");
        if (pk != null && pk.other(roomId) != 0) {
            side(pk.other(roomId), pk, "right").forEach((k, v) -> {
                if (k.startsWith("right")) {
                    vo.put(k, v);
                }
            });
            long mine = pk.value.getOrDefault(roomId, 0L);
            long theirs = pk.value.getOrDefault(pk.other(roomId), 0L);
            vo.put("diffPkValue", mine >= theirs ? "+" + (mine - theirs) : String.valueOf(mine - theirs));
            if (pk.status == PK_END) {
                vo.put("titleTop", pk.winnerRoomId == 0 ? "Draw" : title(pk.winnerRoomId) + " wins the PK");
                vo.put("titleDown", title(pk.inviteRoomId) + " " + pk.value.getOrDefault(pk.inviteRoomId, 0L) + " : "
                        + pk.value.getOrDefault(pk.beInviteRoomId, 0L) + " " + title(pk.beInviteRoomId));
            }
        }
        vo.put("type", type);
        data.put("roomVO", vo);
        return data;
    }

    /** One room's half of a RoomVO (prefix "right" for the opponent's, whose keys start with "right"). */
    private Map<String, Object> side(long roomId, Pk pk, String prefix) {
        Map<String, Object> room = rooms.roomById(roomId);
        long owner = room == null ? 0 : ((Number) room.get("uid")).longValue();
        AppServer.Account account = accountsByUid.get(owner);
        Map<String, Object> vo = new LinkedHashMap<>();
        vo.put(key(prefix, "uid"), owner);
        vo.put(key(prefix, "roomId"), roomId);
        vo.put(key(prefix, "avatar"), account == null ? "" : account.avatar);
        vo.put(key(prefix, "roomName"), title(roomId));
        vo.put(key(prefix, "pkValue"), pk == null ? 0 : pk.value.getOrDefault(roomId, 0L));
        vo.put(key(prefix, "plusIntegral"), pk != null && pk.status == PK_END ? "+" + plusPoints(pk, roomId) : "");
        vo.put(key(prefix, "addRateExpire"), 0);
        if (prefix.isEmpty()) {
            List<Map<String, Object>> rank = new ArrayList<>();
            if (pk != null) {
                pk.senders.getOrDefault(roomId, Map.of()).entrySet().stream()
                        .sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                        .forEach(e -> rank.add(user(e.getKey())));
            }
            vo.put("pkUserRankList", rank);
            vo.put("pkMvpUser", rank.isEmpty() ? null : rank.get(0));
            List<Map<String, Object>> today = ranking(PkRange.TODAY);
            List<Map<String, Object>> week = ranking(PkRange.THIS_WEEK);
            vo.put("todayRank", rankOf(today, roomId));
            vo.put("thisWeekRank", rankOf(week, roomId));
            vo.put("weekIntegral", integralOf(week, roomId));
        }
        return vo;
    }

    private static String key(String prefix, String name) {
        return prefix.isEmpty() ? name : prefix + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private int plusPoints(Pk pk, long roomId) {
        return pk.winnerRoomId == roomId ? WIN_POINTS : pk.winnerRoomId == 0 ? DRAW_POINTS : 0;
    }

    private Map<String, Object> record(Pk pk) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("nick", nick(pk.inviteUid));
        String minutes = (pk.pkTime / 60) + " minutes";
        record.put("msg", " of " + title(pk.inviteRoomId) + " invites your room to a PK of " + minutes);
        record.put("inviteUid", pk.inviteUid);
        record.put("inviteRecordId", pk.id);
        record.put("inviteRoomId", pk.inviteRoomId);
        record.put("beInviteRoomId", pk.beInviteRoomId);
        record.put("pkTime", minutes);
        return record;
    }

    private Map<String, Object> pkMessage(long roomId, String msg) {
        Map<String, Object> room = rooms.roomById(roomId);
        long owner = room == null ? 0 : ((Number) room.get("uid")).longValue();
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("msg", msg);
        info.put("nick", title(roomId));
        info.put("uid", owner);
        info.put("roomId", roomId);
        return info;
    }

    private Map<String, Object> boxInfo(Box box) {
        Map<String, Object> room = rooms.roomById(box.roomId);
        long owner = room == null ? 0 : ((Number) room.get("uid")).longValue();
        AppServer.Account account = accountsByUid.get(owner);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("nick", account == null ? "" : account.nick);
        info.put("uid", owner);
        info.put("avatar", account == null ? "" : account.avatar);
        info.put("roomId", box.roomId);
        info.put("recordId", box.recordId);
        info.put("boxId", box.boxId);
        // the box opens at once and stays open for a few minutes
        info.put("countDownTime", System.currentTimeMillis());
        info.put("openCountdownTime", box.openUntil);
        info.put("title", title(box.roomId) + " won a box");
        return info;
    }

    /** The rooms a room may invite (open rooms but its own, by the owner's number when searched), and the rooms it invited before. */
    private Map<String, Object> inviteList(long roomId, int page, int pageSize, String erbanNo) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (long uid : new TreeMap<>(accountsByUid).keySet()) {
            Map<String, Object> room = rooms.room(uid);
            if (room == null || !Boolean.TRUE.equals(room.get("valid")) || roomId(room) == roomId
                    || (erbanNo != null && !erbanNo.isBlank() && !erbanNo.trim().equals(String.valueOf(uid)))) {
                continue;
            }
            found.add(inviteRoom(room));
        }
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(pageSize, 1));
        List<Map<String, Object>> shown = from >= found.size() ? List.of()
                : found.subList(from, Math.min(found.size(), from + Math.max(pageSize, 1)));
        Set<Long> invited = new LinkedHashSet<>();
        for (int i = pks.size() - 1; i >= 0; i--) {
            if (pks.get(i).inviteRoomId == roomId && pks.get(i).type == 1) {
                invited.add(pks.get(i).beInviteRoomId);
            }
        }
        List<Map<String, Object>> records = new ArrayList<>();
        for (long invitedRoom : invited) {
            Map<String, Object> room = rooms.roomById(invitedRoom);
            if (room != null && Boolean.TRUE.equals(room.get("valid"))) {
                records.add(inviteRoom(room));
            }
        }
        return Map.of("pkInviteList", shown, "pkInviteRecordList", records);
    }

    private Map<String, Object> inviteRoom(Map<String, Object> room) {
        long owner = ((Number) room.get("uid")).longValue();
        AppServer.Account account = accountsByUid.get(owner);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("roomId", roomId(room));
        info.put("erbanNo", owner);
        info.put("title", room.get("title"));
        info.put("avatar", account == null ? "" : account.avatar);
        info.put("pkStatus", running(roomId(room)) != null);
        info.put("pkSwitch", Boolean.TRUE.equals(room.get("pkInviteSwitch")));
        info.put("gender", account == null ? 0 : account.gender);
        return info;
    }

    private enum PkRange { TODAY, THIS_WEEK, LAST_WEEK }

    /** The PK ranking (type 1 today, 2 this week, 3 last week): rooms by the points they won, with this room's place. */
    private Map<String, Object> pkRanking(int type, long roomId, int page, int pageSize) {
        List<Map<String, Object>> all = ranking(type == 3 ? PkRange.LAST_WEEK : type == 2 ? PkRange.THIS_WEEK : PkRange.TODAY);
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(pageSize, 1));
        List<Map<String, Object>> shown = from >= all.size() ? List.of()
                : all.subList(from, Math.min(all.size(), from + Math.max(pageSize, 1)));
        Map<String, Object> self = null;
        for (Map<String, Object> entry : all) {
            if (((Number) entry.get("roomId")).longValue() == roomId) {
                self = entry;
            }
        }
        if (self == null) {
            self = rankEntry(roomId, 0, 0);
        }
        return Map.of("pkListVos", shown, "selfListVo", self);
    }

    private List<Map<String, Object>> ranking(PkRange range) {
        long today = LocalDate.now().toEpochDay();
        long monday = LocalDate.now().with(DayOfWeek.MONDAY).toEpochDay();
        long from = range == PkRange.TODAY ? today : range == PkRange.THIS_WEEK ? monday : monday - 7;
        long to = range == PkRange.LAST_WEEK ? monday - 1 : today;
        Map<Long, Long> sums = new LinkedHashMap<>();
        for (long[] p : points) {
            if (p[1] >= from && p[1] <= to) {
                sums.merge(p[0], p[2], Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(sums.entrySet());
        sorted.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sorted) {
            list.add(rankEntry(e.getKey(), e.getValue().intValue(), list.size() + 1));
        }
        return list;
    }

    private Map<String, Object> rankEntry(long roomId, int integral, int rank) {
        Map<String, Object> room = rooms.roomById(roomId);
        long owner = room == null ? 0 : ((Number) room.get("uid")).longValue();
        AppServer.Account account = accountsByUid.get(owner);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("roomId", roomId);
        entry.put("avatar", account == null ? "" : account.avatar);
        entry.put("roomName", title(roomId));
        entry.put("integral", integral);
        entry.put("rank", rank);
        entry.put("userUid", owner);
        entry.put("userNick", account == null ? "" : account.nick);
        entry.put("userAvatar", account == null ? "" : account.avatar);
        entry.put("pkStatus", running(roomId) != null);
        return entry;
    }

    private static int rankOf(List<Map<String, Object>> ranking, long roomId) {
        for (Map<String, Object> entry : ranking) {
            if (((Number) entry.get("roomId")).longValue() == roomId) {
                return (int) entry.get("rank");
            }
        }
        return 0;
    }

    private static int integralOf(List<Map<String, Object>> ranking, long roomId) {
        for (Map<String, Object> entry : ranking) {
            if (((Number) entry.get("roomId")).longValue() == roomId) {
                return (int) entry.get("integral");
            }
        }
        return 0;
    }

    /** The room's PK that waits for an answer or runs, or null. */
    private Pk running(long roomId) {
        for (Pk pk : pks) {
            if ((pk.status == PK_START || pk.status == PK_WAIT) && roomId != 0
                    && (pk.inviteRoomId == roomId || pk.beInviteRoomId == roomId)) {
                return pk;
            }
        }
        return null;
    }

    private Pk pk(long id) {
        for (Pk pk : pks) {
            if (pk.id == id) {
                return pk;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // team battle

    private Map<String, Object> beginBattle(long me, long roomId, int seconds, long punishmentId, String custom) {
        if (!manages(me, roomId)) {
            return error(403, "only the room's owner or managers start a team battle");
        }
        if (seconds <= 0 || seconds >= 3600) {
            return error(400, "a team battle lasts under an hour");
        }
        if (battle(roomId) != null || (running(roomId) != null && running(roomId).status == PK_START)) {
            return error(400, "the room is in a battle already");
        }
        Battle battle = new Battle();
        battle.recordId = nextId++;
        battle.roomId = roomId;
        battle.expireTime = System.currentTimeMillis() + seconds * 1000L;
        if (punishmentId > 0 && punishmentId <= PUNISHMENTS.length) {
            battle.punishmentId = punishmentId;
            battle.punishment = PUNISHMENTS[(int) punishmentId - 1];
        } else {
            battle.punishment = custom == null ? "" : custom.trim();
            customPunishments.put(roomId, battle.punishment);
        }
        battles.add(battle);
        pushBattle(battle);
        schedule(battle.expireTime);
        return ok("started");
    }

    /** A gift sent in a room during its team battle: its coins go to the team of the seat each receiver sits on. */
    private void battleGift(long roomId, long sender, long value, List<Long> receivers) {
        Battle battle = battle(roomId);
        if (battle == null) {
            return;
        }
        Map<Integer, Long> seats = longLink.seats(roomId);
        for (long receiver : receivers) {
            for (Map.Entry<Integer, Long> seat : seats.entrySet()) {
                if (seat.getValue() != receiver) {
                    continue;
                }
                if (RED_SEATS.contains(seat.getKey())) {
                    battle.red += value;
                } else if (BLUE_SEATS.contains(seat.getKey())) {
                    battle.blue += value;
                } else {
                    continue;
                }
                battle.given.merge(sender, value, Long::sum);
                battle.got.merge(receiver, value, Long::sum);
                battle.seatOf.put(receiver, seat.getKey());
            }
        }
        battle.status = TB_ONGOING;
        pushBattle(battle);
    }

    /** Ends a battle whose time ran out: the winning team, the losers' punishment, the room's box. */
    private void endBattle(Battle battle) {
        battle.status = TB_END;
        battle.finishType = 1;
        battle.winner = battle.red > battle.blue ? 2 : battle.blue > battle.red ? 1 : 3;
        pushBattle(battle);
        if (battle.red + battle.blue > 0) {
            Box box = new Box();
            box.boxId = nextId++;
            box.roomId = battle.roomId;
            box.recordId = battle.recordId;
            box.type = 2;
            box.openUntil = System.currentTimeMillis() + BOX_OPEN_MILLIS;
            boxes.put(box.boxId, box);
            longLink.pushSystem(gson.toJson(Map.of("first", 83, "second", 833, "data", boxInfo(box))));
        }
    }

    private void pushBattle(Battle battle) {
        pushBattle(battle, "", "");
    }

    private void pushBattle(Battle battle, String toastMsg, String toastNick) {
        battle.timestamp = Math.max(battle.timestamp + 1, System.currentTimeMillis());
        Map<String, Object> data = battleData(battle);
        data.put("toastMsg", toastMsg);
        data.put("toastNick", toastNick);
        longLink.pushCustom(battle.roomId, 83, 831, data);
    }

    /** TeamBattleDataInfo of a battle. */
    private Map<String, Object> battleData(Battle battle) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", battle.status);
        data.put("recordId", battle.recordId);
        data.put("roomId", battle.roomId);
        data.put("finishType", battle.finishType);
        data.put("winner", battle.winner);
        data.put("punishmentType", battle.punishmentId > 0 ? 1 : 2);
        data.put("punishmentContent", battle.punishment);
        data.put("redFightValue", battle.red);
        data.put("blueFightValue", battle.blue);
        data.put("expireTime", battle.expireTime);
        data.put("showTips", List.of("Gifts to the red seats score for red, to the blue seats for blue",
                "The losing team: " + battle.punishment));
        long mvp = top(battle.given);
        long charm = top(battle.got);
        data.put("mvpUid", mvp);
        data.put("mvpNick", nick(mvp));
        data.put("mvpAvatar", avatar(mvp));
        data.put("contributeValue", battle.given.getOrDefault(mvp, 0L));
        data.put("charmUid", charm);
        data.put("charmNick", nick(charm));
        data.put("charmAvatar", avatar(charm));
        data.put("receiveValue", battle.got.getOrDefault(charm, 0L));
        data.put("charmMicPosition", battle.seatOf.getOrDefault(charm, 0));
        data.put("punishmentExpireTime", battle.status == TB_END ? System.currentTimeMillis() + BOX_OPEN_MILLIS : 0);
        data.put("timestamp", battle.timestamp);
        data.put("delayMsg", battle.delayMsg);
        return data;
    }

    private static long top(Map<Long, Long> values) {
        long uid = 0;
        long best = 0;
        for (Map.Entry<Long, Long> e : values.entrySet()) {
            if (e.getValue() > best) {
                uid = e.getKey();
                best = e.getValue();
            }
        }
        return uid;
    }

    /** The room's running team battle, or null. */
    private Battle battle(long roomId) {
        for (Battle battle : battles) {
            if (battle.roomId == roomId && battle.status != TB_END) {
                return battle;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // all-server banners

    /** AllServiceGiftInfo of a big gift sent in a room. */
    private Map<String, Object> giftBanner(Map<String, Object> room, long sender, long receiver, int giftId, int giftNum) {
        Map<String, Object> gift = catalogueGift(giftId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sendUserUid", sender);
        info.put("sendUserNick", nick(sender));
        info.put("sendUserAvatar", user(sender).get("avatar"));
        info.put("recvUserUid", receiver);
        info.put("recvUserNick", nick(receiver));
        info.put("recvUserAvatar", user(receiver).get("avatar"));
        info.put("giftId", giftId);
        info.put("giftName", gift == null ? "" : gift.get("giftName"));
        info.put("giftUrl", "");
        info.put("goldPrice", giftPrice(giftId));
        info.put("giftNum", giftNum);
        info.put("levelNum", 1);
        info.put("notifyStaySecond", 3);
        info.put("roomUid", room.get("uid"));
        info.put("roomId", room.get("roomId"));
        info.put("roomTitle", room.get("title"));
        return info;
    }

    private synchronized void hourTurned() {
        long start = System.currentTimeMillis() / HOUR * HOUR - HOUR;
        announceHourTop(start, start + HOUR);
    }

    /** The room whose gifts in [from, to) were worth the most coins (as the hourly ranking counts them) is announced (84/843). */
    private void announceHourTop(long from, long to) {
        Map<String, Object> top = null;
        long topCoins = 0;
        for (long owner : new ArrayList<>(accountsByUid.keySet())) {
            Map<String, Object> room = rooms.room(owner);
            long coins = 0;
            for (Map<String, Object> gift : room == null ? List.<Map<String, Object>>of() : rooms.gifts(owner)) {
                long time = (Long) gift.get("time");
                if (time >= from && time < to) {
                    coins += giftPrice((Integer) gift.get("giftId")) * (Integer) gift.get("giftNum");
                }
            }
            if (coins > topCoins) {
                top = room;
                topCoins = coins;
            }
        }
        if (top != null) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("roomUid", top.get("uid"));
            info.put("roomId", top.get("roomId"));
            info.put("roomTitle", top.get("title"));
            info.put("notifyStaySecond", 3);
            longLink.pushSystem(gson.toJson(Map.of("first", 84, "second", 843, "data", info)));
        }
    }

    // ---------------------------------------------------------------------------------------------------------------
    // anchor wish

    /** A wish saved by a room's owner; the app sends the room's owner uid as roomId. */
    private Map<String, Object> saveWish(long me, Map<String, String> q) {
        Map<String, Object> room = rooms.room(parseLong(q.get("roomId")));
        if (room == null || me != ((Number) room.get("uid")).longValue()) {
            return error(403, "only the room's owner makes a wish");
        }
        long roomId = roomId(room);
        if (wish(roomId) != null) {
            return error(400, "the room has a wish already");
        }
        Wish wish = new Wish();
        wish.roomId = roomId;
        wish.anchor = me;
        wish.rewardName = q.getOrDefault("rewardName", "").trim();
        wish.rewardNum = (int) parseLong(q.get("rewardNum"));
        wish.consumeType = (int) parseLong(q.get("giftConsumeType"));
        wish.giftId = (int) parseLong(q.get("giftId"));
        wish.lotteryType = (int) parseLong(q.get("lotteryType"));
        wish.lotteryValue = (int) parseLong(q.get("lotteryValue"));
        wish.participant = (int) parseLong(q.get("participant"));
        if (wish.rewardName.isEmpty() || wish.rewardNum < 1 || wish.rewardNum > 100 || catalogueGift(wish.giftId) == null
                || (wish.lotteryType == 1 ? !WISH_SECONDS.contains(wish.lotteryValue)
                        : wish.lotteryType != 2 || wish.lotteryValue < 1)
                || (wish.participant != 1 && wish.participant != 2)) {
            return error(400, "the wish is not complete");
        }
        wish.id = (int) nextId++;
        wish.expireTime = wish.lotteryType == 1 ? System.currentTimeMillis() + wish.lotteryValue * 1000L : 0;
        wishes.add(wish);
        longLink.pushCustom(roomId, 56, 561, wishResult(wish, 1));
        if (wish.lotteryType == 1) {
            schedule(wish.expireTime);
        }
        return ok(wishResult(wish, 1));
    }

    /** The wish's gift sent to its anchor: the sender joins it (once; only fans when the wish is for fans). */
    private void wishGift(long roomId, long sender, int giftId, List<Long> receivers) {
        Wish wish = wish(roomId);
        if (wish == null || wish.giftId != giftId || !receivers.contains(wish.anchor) || sender == wish.anchor
                || (wish.participant == 2 && !wallet.follows(sender, wish.anchor)) || !wish.joined.add(sender)) {
            return;
        }
        wish.timestamp = System.currentTimeMillis();
        if (wish.lotteryType == 2 && wish.joined.size() >= wish.lotteryValue) {
            drawWish(wish);
        } else {
            longLink.pushCustom(roomId, 56, 561, wishResult(wish, 1));
        }
    }

    /** The wish opens: its rewards go to as many of the listeners who joined, drawn by lot. */
    private void drawWish(Wish wish) {
        wish.drawn = true;
        List<Long> drawn = new ArrayList<>(wish.joined);
        java.util.Collections.shuffle(drawn, lottery);
        for (int i = 0; i < drawn.size(); i++) {
            wish.results.put(drawn.get(i), i < wish.rewardNum ? 1 : 2);
        }
        wish.timestamp = System.currentTimeMillis();
        longLink.pushCustom(wish.roomId, 56, 561, wishResult(wish, 2));
    }

    /** RoomWishResult of a wish; type 1 its progress, 2 its result. */
    private Map<String, Object> wishResult(Wish wish, int type) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", wish.id);
        result.put("uid", wish.anchor);
        result.put("roomId", wish.roomId);
        result.put("rewardName", wish.rewardName);
        result.put("rewardNum", wish.rewardNum);
        result.put("giftConsumeType", wish.consumeType);
        result.put("giftId", wish.giftId);
        result.put("participant", wish.participant);
        result.put("wishType", 1);
        result.put("lotteryType", wish.lotteryType);
        result.put("lotteryValue", wish.lotteryValue);
        result.put("lotteryStatus", wish.drawn ? 1 : 0);
        result.put("expireTime", wish.expireTime);
        result.put("sendedCount", wish.joined.size());
        result.put("timestamp", wish.timestamp);
        result.put("anchorUid", wish.anchor);
        result.put("type", type);
        long winners = wish.results.values().stream().filter(r -> r == 1).count();
        result.put("result", type == 2 ? winners + " of " + wish.joined.size() + " won " + wish.rewardName : "");
        List<Map<String, Object>> list = new ArrayList<>();
        wish.results.forEach((uid, r) -> list.add(Map.of("uid", uid, "result", r)));
        result.put("resultVoList", list);
        return result;
    }

    /** The room's open wish, or null. */
    private Wish wish(long roomId) {
        for (Wish wish : wishes) {
            if (wish.roomId == roomId && !wish.drawn) {
                return wish;
            }
        }
        return null;
    }

    /** AppServerRoom's gift catalogue, as gift/list answers it. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> catalogue() {
        Map<String, Object> answer = rooms.answer("GET", "gift/list", Map.of("tab", "1"));
        return (List<Map<String, Object>>) ((Map<String, Object>) answer.get("data")).get("gift");
    }

    private Map<String, Object> catalogueGift(int giftId) {
        for (Map<String, Object> gift : catalogue()) {
            if (((Number) gift.get("giftId")).intValue() == giftId) {
                return gift;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // shared

    /** Settles the events whose time ran out at that time. */
    private void schedule(long at) {
        clock.schedule(() -> {
            synchronized (this) {
                settle();
            }
        }, Math.max(0, at - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
    }

    /** The room the uid owns, or 0. */
    private long roomOf(long uid) {
        Map<String, Object> room = rooms.room(uid);
        return room == null ? 0 : roomId(room);
    }

    private String avatar(long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        return account == null || account.avatar == null ? "" : account.avatar;
    }

    private Map<String, Object> activity(int skipType, String name) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("actId", String.valueOf(skipType));
        info.put("actName", name);
        info.put("imageType", "png");
        info.put("skipType", skipType);
        info.put("skipUrl", "");
        info.put("alertWinPic", AppServer.address() + "activity/" + skipType + ".png");
        info.put("permanent", true);
        return info;
    }

    /** The price of a gift in coins, from AppServerRoom's gift catalogue. */
    private static long giftPrice(int giftId) {
        return AppServerRoom.PRICES.getOrDefault(giftId, 0);
    }

    /** Whether uid owns or manages the room of roomId. */
    private boolean manages(long uid, long roomId) {
        Map<String, Object> room = rooms.roomById(roomId);
        if (room == null) {
            return false;
        }
        long owner = ((Number) room.get("uid")).longValue();
        return owner == uid || rooms.managers(owner).contains(uid);
    }

    private static long roomId(Map<String, Object> room) {
        return ((Number) room.get("roomId")).longValue();
    }

    private String title(long roomId) {
        Map<String, Object> room = rooms.roomById(roomId);
        return room == null ? "" : String.valueOf(room.get("title"));
    }

    private String nick(long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        return account == null || account.nick == null ? "" : account.nick;
    }

    private Map<String, Object> user(long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", uid);
        user.put("nick", account == null ? "" : account.nick);
        user.put("avatar", account == null ? "" : account.avatar);
        return user;
    }
}
