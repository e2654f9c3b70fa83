// Stand-in for the app's REST server, which can't be had (part "extras"): the endpoints of the global
// ranking, medals, room red bags, the room search, teen mode, the first-charge package, the returning-user reward, the 1v1 blind-box match, the day lovers' couple task
// and its reward, and the CP-match settings, on this
// server's own state. AppServer hands it the paths it does not answer itself, with the raw body under ""
// and the pubUid header; it answers null for a path that is not its own.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import crypto.DesCipher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerExtras {

    /** One red bag sent in a room: its coins are split into shares, one share per opener. */
    private static class RedBag {
        long id;
        long roomId;
        long senderUid;
        int type;
        /** When the bag may be opened (its count-down's end). */
        long openAt;
        final List<Long> shares = new ArrayList<>();
        final Map<Long, Long> opened = new LinkedHashMap<>();
    }

    /**
     * One medal of the catalogue: lit for an account by the server's own rules (here: Newcomer at the first login;
     * an achievement is lit, level by level, by honor/up once the account's count reaches the level).
     */
    private static final Object[][] MEDALS = {
            // honorId, honorName, category, honorDesc, upDesc, the count each of the three levels needs
            {1L, "Newcomer", "HONOR", "Joined the voice rooms", "Lit at the first login", 1, 1, 1},
            {2L, "Voice star", "HONOR", "Headed the charm list", "Lit by the charm list", 1, 1, 1},
            {3L, "Generous", "ACHIEVEMENT", "Gave coins to others", "Give 100, 1000 and 10000 coins", 100, 1000, 10000},
    };
    private static final int MAX_LEVEL = 3;
    /** The first-charge package: prize name and value. */
    private static final String[][] FIRST_CHARGE_PRIZES = {{"Rose", "60 coins"}, {"Sports car", "7 days"}, {"Crown", "3 days"}};
    /** How many shares a red bag is split into. */
    private static final int SHARES = 5;
    /** A couple task: the gifts the user is to send the day lover, and the radish its reward pays. */
    private static final int COUPLE_TASK_GIFTS = 1;
    private static final int COUPLE_TASK_RADISH = 20;
    /** How long a bag counts down in the room before it may be opened, in milliseconds. */
    private static final long RED_BAG_DELAY = 3000;

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    /** Coins given (wealth) and received (charm) per uid, for the rankings. */
    private final Map<Long, Long> given = new HashMap<>();
    private final Map<Long, Long> received = new HashMap<>();
    /** The medal each uid wears (one at a time). */
    private final Map<Long, Set<Long>> worn = new HashMap<>();
    /** The achievement levels each uid has lit: uid → honorId → level. */
    private final Map<Long, Map<Long, Integer>> levels = new HashMap<>();
    private final List<RedBag> redBags = new ArrayList<>();
    /** The wallet a bag's coins are taken from and its shares paid into; the long link that tells the room. */
    AppServerScreens wallet;
    AppServerLongLink longLink;
    /** Teen mode: the password (plain, as decrypted); whether the mode is on is the account's parentMode. */
    private final Map<Long, String> parentPasswords = new HashMap<>();
    /** Returning users: uid → the reward's status (0 waiting, 1 received, not charged). */
    private final Map<Long, Integer> returning = new HashMap<>();
    /** CP-match settings per uid: matchStatus, matchTimeBegin, matchTimeEnd. */
    private final Map<Long, Map<String, Object>> cpMatch = new HashMap<>();
    /** The timbres an anchor's voice is filed under: timbreId, timbreName. */
    private static final Object[][] TIMBRES = {{1, "Gentle"}, {2, "Magnetic"}, {3, "Sweet"}};
    /** The 1v1 blind-box pool: poolId → the anchor's saved match profile (uid, voice, timbre, region). */
    private final Map<Long, Map<String, Object>> matchPool = new LinkedHashMap<>();
    /** Each anchor's last saved match profile (uid → profile), kept when the anchor leaves the pool. */
    private final Map<Long, Map<String, Object>> matchProfiles = new HashMap<>();
    /** The voice bottles, whose latest voice of an anchor is the match profile's voice. */
    AppServerMedia media;
    /** The day lover each user was matched with: user uid → anchor uid. */
    private final Map<Long, Long> dayLovers = new HashMap<>();
    /** When each user was matched with the day lover (user uid → time): the couple task counts from then. */
    private final Map<Long, Long> dayLoverSince = new HashMap<>();
    /** The couple tasks whose reward each uid received ("taskId:uid"), and the radish records of those rewards, newest first. */
    private final Set<String> taskRewards = new HashSet<>();
    private final Map<Long, List<Map<String, Object>>> radishRecords = new HashMap<>();
    private long nextRedBagId = 1;
    private long nextPoolId = 1;

    AppServerExtras(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
    }

    /** A gift of coins between two users (sent in a room, whose endpoint is not this file's): counts in the rankings. */
    public synchronized void gift(long fromUid, long toUid, long coins) {
        given.merge(fromUid, coins, Long::sum);
        received.merge(toUid, coins, Long::sum);
    }

    /** An account that comes back after a long absence: the server's login history is kept elsewhere. */
    public synchronized void cameBack(long uid) {
        returning.put(uid, 0);
    }

    public synchronized boolean isParentMode(long uid) {
        return accountsByUid.get(uid).parentMode;
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        long caller = parseLong(q.get("pubUid"));
        switch (path) {
            case "allrank/geth5": {
                // the day's charm (type 1) or wealth (type 2) list, and the asking user's place in it
                List<Map<String, Object>> list = rank("1".equals(q.get("type")) ? received : given);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("rankVoList", list);
                for (Map<String, Object> row : list) {
                    if (((Number) row.get("uid")).longValue() == uid) data.put("me", row);
                }
                return ok(data);
            }
            case "allrank/list":
            case "allrank/tab/list":
            case "allrank/tab/listV2": {
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("dayRich", rank(given));
                rank.put("dayGlamour", rank(received));
                return ok(rank);
            }
            case "honor/wear/list":
                // the medals the user may wear (the lit ones), the worn one marked used
                return ok(medals(uid));
            case "honor/achievement/list":
            case "honor/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                int lit = 0;
                int stars = 0;
                for (Object[] m : MEDALS) {
                    int level = level(uid, (Long) m[0]);
                    lit += level > 0 ? 1 : 0;
                    stars += level;
                    if (m[2].equals(path.equals("honor/list") ? "HONOR" : "ACHIEVEMENT")) list.add(medal(uid, m));
                }
                Map<String, Object> wall = new LinkedHashMap<>();
                wall.put("honorNum", lit);
                wall.put("starNum", stars);
                wall.put("honorVos", list);
                return ok(wall);
            }
            case "honor/wallV2": {
                // the medal wall on a user's page: the medals lit
                List<Map<String, Object>> records = medals(uid);
                Map<String, Object> wall = new LinkedHashMap<>();
                wall.put("records", records);
                wall.put("honorCount", records.size());
                return ok(wall);
            }
            case "honor/detail": {
                Object[] m = medal(parseLong(q.get("honorId")));
                return m == null ? error(404, "no such medal") : ok(medal(uid, m));
            }
            case "honor/up": {
                long honorId = parseLong(q.get("honorId"));
                Object[] m = medal(honorId);
                if (m == null || !accountsByUid.containsKey(uid)) {
                    return error(404, "no such medal");
                }
                if (!canUp(uid, m)) {
                    return error(400, "the next level is not reached yet");
                }
                int level = level(uid, honorId) + 1;
                levels.computeIfAbsent(uid, k -> new HashMap<>()).put(honorId, level);
                return ok(m[1] + " level " + level);
            }
            case "honor/use": {
                long honorId = parseLong(q.get("honorId"));
                Object[] m = medal(honorId);
                if (m == null || !accountsByUid.containsKey(uid)) {
                    return error(404, "no such medal");
                }
                if (!lit(uid, honorId)) {
                    return error(400, "medal not lit yet");
                }
                Set<Long> set = worn.computeIfAbsent(uid, k -> new HashSet<>());
                if (Boolean.parseBoolean(q.get("operate"))) {
                    set.clear(); // one medal is worn at a time
                    set.add(honorId);
                } else {
                    set.remove(honorId);
                }
                return ok("");
            }
            case "search/user/audio":
                if (parseLong(q.get("type")) != 3) {
                    return null; // users, audio and videos: AppServerScreens
                }
                Map<String, Object> found = new LinkedHashMap<>();
                found.put("searchVoList", searchRooms(q.getOrDefault("key", "")));
                return ok(found);
            case "search/room":
                return ok(searchRooms(q.getOrDefault("key", "")));
            case "redPacket/send": {
                long amount = parseLong(q.get("amount"));
                if (!accountsByUid.containsKey(uid) || amount < SHARES) {
                    return error(400, "a red bag needs at least " + SHARES + " coins");
                }
                if (wallet.gold(uid) < amount) {
                    return error(2103, "not enough coins");
                }
                wallet.setGold(uid, wallet.gold(uid) - amount);
                RedBag bag = new RedBag();
                bag.id = nextRedBagId++;
                bag.openAt = System.currentTimeMillis() + RED_BAG_DELAY;
                bag.roomId = parseLong(q.get("roomId"));
                bag.senderUid = uid;
                bag.type = (int) parseLong(q.get("packetType"));
                for (int i = 0; i < SHARES; i++) {
                    bag.shares.add(amount / SHARES + (i < amount % SHARES ? 1 : 0));
                }
                redBags.add(bag);
                given.merge(uid, amount, Long::sum);
                // the room's members learn of the bag (the room message of a red bag appearing)
                longLink.pushCustom(bag.roomId, 78, 781, redBagInfo(bag));
                return ok(redBagInfo(bag));
            }
            case "redPacket/redPacketNum": {
                int count = 0;
                for (RedBag bag : redBags) {
                    if (bag.roomId == parseLong(q.get("roomId")) && !bag.shares.isEmpty()) count++;
                }
                return ok(count);
            }
            case "redPacket/gain":
                for (RedBag bag : redBags) {
                    if (bag.roomId == parseLong(q.get("roomId")) && !bag.shares.isEmpty()) {
                        return ok(redBagInfo(bag));
                    }
                }
                return ok(null);
            case "redPacket/open": {
                RedBag bag = redBag(parseLong(q.get("redpacketId")));
                if (bag == null || bag.roomId != parseLong(q.get("roomId"))) {
                    return error(404, "no such red bag");
                }
                if (bag.opened.containsKey(uid)) {
                    return error(400, "already opened");
                }
                if (bag.shares.isEmpty()) {
                    return error(400, "no coins left");
                }
                if (System.currentTimeMillis() < bag.openAt) {
                    return error(400, "the red bag is not open yet");
                }
                long share = bag.shares.remove(0);
                bag.opened.put(uid, share);
                wallet.setGold(uid, wallet.gold(uid) + share);
                return ok(String.valueOf(share));
            }
            case "redPacket/record/detail": {
                RedBag bag = redBag(parseLong(q.get("redPacketId")));
                if (bag == null) {
                    return error(404, "no such red bag");
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map.Entry<Long, Long> e : bag.opened.entrySet()) {
                    AppServer.Account account = accountsByUid.get(e.getKey());
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("uid", e.getKey());
                    row.put("receiveAmount", e.getValue());
                    row.put("nick", account == null ? "" : account.nick);
                    row.put("avatar", account == null ? "" : account.avatar);
                    row.put("gender", account == null ? 0 : account.gender);
                    list.add(row);
                }
                return ok(list);
            }
            case "user/openOrClose": {
                String password;
                try {
                    password = DesCipher.decrypt(q.get("password"));
                } catch (RuntimeException e) {
                    password = null;
                }
                if (!accountsByUid.containsKey(uid) || password == null || !password.matches("\\d{4}")) {
                    return error(400, "the password is four digits");
                }
                String set = parentPasswords.get(uid);
                if (set != null && !set.equals(password)) {
                    return error(401, "wrong password");
                }
                parentPasswords.put(uid, password);
                accountsByUid.get(uid).parentMode = "1".equals(q.get("status"));
                return ok("");
            }
            case "old/login/popup":
            case "old/login/click": {
                Integer status = returning.get(uid);
                Map<String, Object> info = new LinkedHashMap<>();
                if (status != null) {
                    List<Map<String, Object>> gifts = new ArrayList<>();
                    for (String name : new String[] {"Welcome back", "Rose"}) {
                        Map<String, Object> gift = new LinkedHashMap<>();
                        gift.put("firstCharge", 0);
                        gift.put("giftName", name);
                        gift.put("giftPic", "");
                        gift.put("receiveStatus", status > 0);
                        gifts.add(gift);
                    }
                    info.put("giftVos", gifts);
                    info.put("recordId", (int) uid);
                    info.put("status", status);
                    info.put("onlineNum", accountsByUid.size());
                    info.put("title", accountsByUid.size() + " friends are online");
                    info.put("roomId", 0);
                }
                return ok(info);
            }
            case "old/login/receive": {
                if (returning.get(uid) == null || parseLong(q.get("recordId")) != uid) {
                    return error(404, "no reward to receive");
                }
                if (returning.get(uid) != 0) {
                    return error(400, "already received");
                }
                returning.put(uid, 1);
                return ok("");
            }
            case "room/lover/matching/config/get": {
                Map<String, Object> config = cpMatch.get(caller);
                return ok(config != null ? config : cpConfig(0, "", ""));
            }
            case "room/lover/matching/config/setting":
                if (!accountsByUid.containsKey(uid)) {
                    return error(404, "no such user");
                }
                cpMatch.put(uid, cpConfig((int) parseLong(q.get("matchStatus")), q.get("matchTimeBegin"), q.get("matchTimeEnd")));
                return ok(null);
            case "charge/activity/v2/first/list": {
                // the first-charge package: no order is ever paid on this server, so every account is offered it
                if (!accountsByUid.containsKey(caller)) {
                    return error(404, "no such user");
                }
                List<Map<String, Object>> prizes = new ArrayList<>();
                for (String[] p : FIRST_CHARGE_PRIZES) {
                    Map<String, Object> prize = new LinkedHashMap<>();
                    prize.put("prizeName", p[0]);
                    prize.put("prizeImgUrl", "");
                    prize.put("prizeVal", p[1]);
                    prizes.add(prize);
                }
                Map<String, Object> offer = new LinkedHashMap<>();
                offer.put("price", "");
                offer.put("prizeList", prizes);
                return ok(offer);
            }
            case "dayofLove/data/save": {
                if (!accountsByUid.containsKey(uid)) {
                    return error(404, "no such user");
                }
                Long poolId = poolId(uid);
                if (poolId == null) {
                    poolId = nextPoolId++;
                    matchPool.put(poolId, new LinkedHashMap<>(matchProfiles.getOrDefault(uid, Map.of())));
                }
                Map<String, Object> anchor = matchPool.get(poolId);
                anchor.put("uid", uid);
                for (String key : new String[] {"voiceLink", "voiceLength", "timbre", "timbreId", "province", "city"}) {
                    if (q.get(key) != null) anchor.put(key, q.get(key));
                }
                matchProfiles.put(uid, anchor);
                return ok(poolId);
            }
            case "dayofLove/data/get": {
                // the caller's saved match profile (empty before the first save), with the voice of the caller's
                // voice bottle (the dialog's record button opens the bottles) when one was recorded; a voice counts
                // as passed
                Map<String, Object> saved = new LinkedHashMap<>(matchProfiles.getOrDefault(caller, Map.of()));
                saved.remove("uid");
                Object[] voice = media.latestVoice(caller);
                if (voice != null) {
                    saved.put("voiceLink", voice[0]);
                    saved.put("voiceLength", voice[1]);
                }
                saved.put("auditStatus", saved.containsKey("voiceLink") ? 1 : -1);
                return ok(saved);
            }
            case "dayofLove/timbreList": {
                List<Map<String, Object>> timbres = new ArrayList<>();
                for (Object[] timbre : TIMBRES) timbres.add(Map.of("timbreId", timbre[0], "timbreName", timbre[1]));
                return ok(timbres);
            }
            case "dayofLove/data/cancel":
                if (matchPool.remove(parseLong(q.get("poolId"))) == null) {
                    return error(404, "not in the match pool");
                }
                return ok(null);
            case "dayofLove/selectAnchor": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> anchor : matchPool.values()) {
                    boolean timbreFits = q.get("timbreId") == null || q.get("timbreId").equals(anchor.get("timbreId"));
                    if ((long) anchor.get("uid") != caller && timbreFits) {
                        list.add(anchorVo(anchor));
                    }
                }
                return ok(list);
            }
            case "dayofLove/match":
                for (String picked : q.getOrDefault("uids", "").split(",")) {
                    Long poolId = poolId(parseLong(picked));
                    if (poolId != null && parseLong(picked) != caller && accountsByUid.containsKey(caller)) {
                        dayLovers.put(caller, parseLong(picked));
                        dayLoverSince.put(caller, System.currentTimeMillis());
                        return ok(entrance(caller));
                    }
                }
                return error(404, "none of these anchors is waiting for a match");
            case "dayofLove/page": {
                // the home page's two blind boxes: the 1v1 box with the anchors waiting in the pool, the room box
                // with the owners of the open rooms
                List<String> anchors = new ArrayList<>();
                for (Map<String, Object> anchor : matchPool.values()) anchors.add(anchorVo(anchor).get("avatar").toString());
                Map<String, Object> left = new LinkedHashMap<>();
                left.put("coverLink", "");
                left.put("coverTitle", "Love blind box");
                left.put("entranceTitle", anchors.size() + " waiting");
                left.put("anchorList", anchors);
                List<String> owners = new ArrayList<>();
                for (AppServer.Account owner : accountsByUid.values()) {
                    Map<String, Object> room = rooms.room(owner.uid);
                    if (room != null && Boolean.TRUE.equals(room.get("valid"))) owners.add(owner.avatar);
                }
                Map<String, Object> right = new LinkedHashMap<>();
                right.put("coverLink", "");
                right.put("copywriting", owners.size() + " rooms open");
                right.put("avatars", owners);
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("leftVO", left);
                page.put("rightVO", right);
                // an anchor (or one waiting in the pool) opens the anchor's match page, others the shop
                page.put("anchorFlag", poolId(caller) != null || accountsByUid.containsKey(caller) && accountsByUid.get(caller).anchor);
                return ok(page);
            }
            case "dayofLove/task/detail": {
                Map<String, Object> task = coupleTask(caller, uid);
                return task == null ? error(404, "not day lovers") : ok(task);
            }
            case "dayofLove/task/receive": {
                // the task's id is its user's uid: caller is the user or the user's lover
                long user = parseLong(q.get("taskId"));
                Map<String, Object> task = coupleTask(caller, user == caller ? dayLovers.getOrDefault(user, 0L) : user);
                if (task == null || !task.get("taskId").equals(q.get("taskId"))) {
                    return error(404, "no such task");
                }
                if ((int) task.get("receiveStatus") != 2) {
                    return error(400, (int) task.get("receiveStatus") == 3 ? "already received" : "the task is not done");
                }
                taskRewards.add(task.get("taskId") + ":" + caller);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("describeStr", "Couple task reward");
                record.put("amountStr", String.valueOf(COUPLE_TASK_RADISH));
                record.put("createTime", System.currentTimeMillis());
                radishRecords.computeIfAbsent(caller, k -> new ArrayList<>()).add(0, record);
                return ok("received");
            }
            case "gift/radish/record/get": {
                // the radish records up to the end of the day asked for, newest first, one map a day keyed by the day's
                // start: income (type 2) from the couple tasks' rewards; nothing spends radish here (type 1)
                long end = AppServerWallet.startOfDay(parseLong(q.get("date"))) + 24 * 3600 * 1000L;
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> record : radishRecords.getOrDefault(uid, List.of())) {
                    if ("2".equals(q.get("type")) && (long) record.get("createTime") < end) mine.add(record);
                }
                Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
                for (Map<String, Object> record : AppServer.page(mine, q.get("page"), q.get("pageSize"))) {
                    String day = String.valueOf(AppServerWallet.startOfDay((long) record.get("createTime")));
                    days.computeIfAbsent(day, k -> new ArrayList<>()).add(record);
                }
                List<Map<String, Object>> billList = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) billList.add(Map.of(e.getKey(), e.getValue()));
                return ok(Map.of("billList", billList));
            }
            case "dayofLove/v2/entrance":
                return accountsByUid.containsKey(uid) ? ok(entrance(uid)) : error(404, "no such user");
            default:
                return null;
        }
    }

    /**
     * The day-lover task of a uid with its lover (either side of the match; null when they are not day lovers), its id
     * the user's uid (each user has one lover at a time): the
     * user sends the anchor gifts, counted from the match on; done (2) at COUPLE_TASK_GIFTS, then its reward is to be
     * received (receiveStatus 2) once by each of the two (3 when received, 1 while not done).
     */
    synchronized Map<String, Object> coupleTask(long uid, long lover) {
        long user = Long.valueOf(lover).equals(dayLovers.get(uid)) ? uid : Long.valueOf(uid).equals(dayLovers.get(lover)) ? lover : 0;
        if (user == 0 || !accountsByUid.containsKey(lover)) return null;
        long anchor = user == uid ? lover : uid;
        long since = dayLoverSince.get(user);
        int gifts = 0;
        Set<Long> roomOwners = new HashSet<>(accountsByUid.keySet());
        roomOwners.add(-1L); // a gift sent in a chat names no room: AppServerRoom keeps it under -1
        for (long owner : roomOwners) {
            for (Map<String, Object> gift : rooms.gifts(owner)) {
                if ((long) gift.get("uid") == user && ((List<?>) gift.get("targetUids")).contains(anchor)
                        && (long) gift.get("time") >= since) {
                    gifts += (int) gift.get("giftNum");
                }
            }
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("taskType", "GIFT");
        detail.put("currentNum", Math.min(gifts, COUPLE_TASK_GIFTS));
        detail.put("completeNum", COUPLE_TASK_GIFTS);
        detail.put("status", gifts >= COUPLE_TASK_GIFTS ? 2 : 1);
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("taskId", String.valueOf(user));
        task.put("uid", uid);
        task.put("matchUid", lover);
        task.put("uidAvatar", accountsByUid.get(uid).avatar);
        task.put("matchUidAvatar", accountsByUid.get(lover).avatar);
        task.put("startTime", since);
        task.put("endTime", since + 24 * 3600 * 1000L);
        task.put("radishNum", COUPLE_TASK_RADISH);
        task.put("receiveStatus", taskRewards.contains(user + ":" + uid) ? 3 : gifts >= COUPLE_TASK_GIFTS ? 2 : 1);
        task.put("detailList", List.of(detail));
        return task;
    }

    private Long poolId(long anchorUid) {
        for (Map.Entry<Long, Map<String, Object>> e : matchPool.entrySet()) {
            if ((long) e.getValue().get("uid") == anchorUid) return e.getKey();
        }
        return null;
    }

    private Map<String, Object> anchorVo(Map<String, Object> anchor) {
        AppServer.Account account = accountsByUid.get((Long) anchor.get("uid"));
        Map<String, Object> vo = new LinkedHashMap<>(anchor);
        vo.remove("timbreId");
        vo.put("erbanNo", anchor.get("uid"));
        vo.put("nick", account == null ? "" : account.nick);
        vo.put("avatar", account == null ? "" : account.avatar);
        vo.put("voiceLength", parseLong((String) anchor.getOrDefault("voiceLength", "0")));
        return vo;
    }

    /** The 1v1 entrance of a uid: 3 matched (with the day lover), 2 an anchor waiting in the pool, 1 otherwise. */
    private Map<String, Object> entrance(long uid) {
        Map<String, Object> info = new LinkedHashMap<>();
        AppServer.Account self = accountsByUid.get(uid);
        info.put("uid", uid);
        info.put("nick", self.nick);
        info.put("avatar", self.avatar);
        Long lover = dayLovers.get(uid);
        Long poolId = poolId(uid);
        info.put("anchorFlag", poolId != null);
        info.put("poolId", poolId != null ? poolId : 0);
        info.put("hasLover", lover != null);
        if (lover != null) {
            AppServer.Account anchor = accountsByUid.get(lover);
            info.put("entranceType", 3);
            info.put("anchorUid", lover);
            info.put("anchorNick", anchor.nick);
            info.put("anchorAvatar", anchor.avatar);
        } else {
            info.put("entranceType", poolId != null ? 2 : 1);
            List<Map<String, Object>> anchors = new ArrayList<>();
            for (Map<String, Object> anchor : matchPool.values()) {
                if ((long) anchor.get("uid") != uid) anchors.add(anchorVo(anchor));
            }
            info.put("anchorVos", anchors);
        }
        return info;
    }

    /** The open rooms whose title or owner's nick holds the key, or whose owner's number is the key. */
    List<Map<String, Object>> searchRooms(String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AppServer.Account owner : new java.util.TreeMap<>(accountsByUid).values()) {
            Map<String, Object> room = rooms.room(owner.uid);
            if (key.isEmpty() || room == null || !Boolean.TRUE.equals(room.get("valid"))) continue;
            if (String.valueOf(room.get("title")).contains(key) || (owner.nick != null && owner.nick.contains(key))
                    || String.valueOf(owner.uid).equals(key)) {
                Map<String, Object> found = new LinkedHashMap<>(room);
                found.put("erbanNo", owner.uid);
                found.put("nick", owner.nick);
                found.put("avatar", owner.avatar);
                list.add(found);
            }
        }
        return list;
    }

    /** The users of a tally, most coins first, numbered from 1. */
    private List<Map<String, Object>> rank(Map<Long, Long> tally) {
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(tally.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, Long> e : entries) {
            AppServer.Account account = accountsByUid.get(e.getKey());
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", e.getKey());
            row.put("erbanNo", e.getKey());
            row.put("nick", account == null ? "" : account.nick);
            row.put("avatar", account == null ? "" : account.avatar);
            row.put("totalNum", e.getValue());
            row.put("seqNo", list.size() + 1);
            list.add(row);
        }
        return list;
    }

    /** The medals a user has lit (user/get counts them, the user's page lists them). */
    synchronized List<Map<String, Object>> medals(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object[] m : MEDALS) {
            if (lit(uid, (Long) m[0])) list.add(medal(uid, m));
        }
        return list;
    }

    /** Newcomer is lit for every account; Voice star for nobody yet; an achievement from its first level. */
    private boolean lit(long uid, long honorId) {
        return level(uid, honorId) > 0;
    }

    private int level(long uid, long honorId) {
        if (honorId == 1L) return accountsByUid.containsKey(uid) ? 1 : 0;
        return levels.getOrDefault(uid, new HashMap<>()).getOrDefault(honorId, 0);
    }

    /** The account's count towards a medal: for Generous, the coins it gave. */
    private long count(long uid, Object[] m) {
        return (Long) m[0] == 3L ? given.getOrDefault(uid, 0L) : level(uid, (Long) m[0]);
    }

    /** An achievement whose next level the account's count has reached. */
    private boolean canUp(long uid, Object[] m) {
        int level = level(uid, (Long) m[0]);
        return "ACHIEVEMENT".equals(m[2]) && level < MAX_LEVEL && count(uid, m) >= (Integer) m[5 + level];
    }

    private static Object[] medal(long honorId) {
        for (Object[] m : MEDALS) {
            if ((Long) m[0] == honorId) return m;
        }
        return null;
    }

    private Map<String, Object> medal(long uid, Object[] m) {
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("uid", uid);
        medal.put("honorId", m[0]);
        medal.put("honorName", m[1]);
        medal.put("category", m[2]);
        medal.put("honorDesc", m[3]);
        medal.put("upDesc", m[4]);
        medal.put("firstLevel", m[5]);
        medal.put("secondLevel", m[6]);
        medal.put("thirdLevel", m[7]);
        medal.put("currentValue", count(uid, m));
        medal.put("currentLevel", level(uid, (Long) m[0]));
        medal.put("hasUp", canUp(uid, m));
        medal.put("hasActivate", lit(uid, (Long) m[0]));
        medal.put("hasWear", worn.getOrDefault(uid, new HashSet<>()).contains((Long) m[0]));
        medal.put("used", worn.getOrDefault(uid, new HashSet<>()).contains((Long) m[0]));
        return medal;
    }

    private RedBag redBag(long id) {
        for (RedBag bag : redBags) {
            if (bag.id == id) return bag;
        }
        return null;
    }

    private Map<String, Object> redBagInfo(RedBag bag) {
        AppServer.Account sender = accountsByUid.get(bag.senderUid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("redpacketId", bag.id);
        info.put("delayTimeBegin", bag.openAt - RED_BAG_DELAY);
        info.put("delayTimeEnd", bag.openAt);
        int inRoom = 0;
        for (RedBag other : redBags) {
            if (other.roomId == bag.roomId && !other.shares.isEmpty()) inRoom++;
        }
        info.put("redpacketNum", inRoom);
        info.put("packetType", bag.type);
        info.put("avatar", sender == null ? "" : sender.avatar);
        info.put("sendNick", sender == null ? "" : sender.nick);
        return info;
    }

    private static Map<String, Object> cpConfig(int status, String begin, String end) {
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("matchStatus", status);
        config.put("matchTimeBegin", begin);
        config.put("matchTimeEnd", end);
        return config;
    }
}
