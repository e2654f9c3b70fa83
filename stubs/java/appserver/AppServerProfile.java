// Stand-in for the app's REST server, which can't be had (part "wallet", the profile's paths): a user's gift wall,
// counted from the gifts AppServerRoom records (received gifts lit, the catalogue's others dark, the top sender), the
// relationships a user holds (formed by an accepted couple card, AppServerCouples, or a test's own call; user/get
// lists them as relationVos), the one with a chat's peer and the closest on a user's page (with the medals lit), with the day lovers' task (AppServerExtras), the private photo album (photo/upload keeps a URL the app uploaded through file/upload, photo/delPhoto
// removes it; user/get lists them). AppServer hands it the paths it does not answer itself.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppServerProfile {

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    /** Each uid's relationships: the other uid, its relationType (1 couple ... 4 teacher and student) and intimacy. */
    private final Map<Long, List<long[]>> relations = new HashMap<>();
    /** Each uid's private photos: pid and URL, in the order uploaded. */
    private final Map<Long, List<Map<String, Object>>> photos = new HashMap<>();
    private long nextPid = 1;
    /** The day lovers' couple tasks, which the relationship with a chat's peer tells of. */
    AppServerExtras extras;

    AppServerProfile(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
    }

    /** A relationship of two users, as an accepted couple card forms it (AppServerCouples), or a test's own call. */
    public synchronized void relate(long uid, long other, int relationType, int intimacy) {
        relations.computeIfAbsent(uid, k -> new ArrayList<>()).add(new long[] {other, relationType, intimacy});
        relations.computeIfAbsent(other, k -> new ArrayList<>()).add(new long[] {uid, relationType, intimacy});
    }

    /** A relationship held (the other uid, relationType, intimacy) as the lists show it, numbered by its place. */
    private Map<String, Object> relation(int relationId, long[] r) {
        AppServer.Account other = accountsByUid.get(r[0]);
        Map<String, Object> relation = new LinkedHashMap<>();
        relation.put("relationId", relationId);
        relation.put("relationUid", other.uid);
        relation.put("relationNick", other.nick);
        relation.put("relationAvatar", other.avatar);
        relation.put("relationGender", other.gender);
        relation.put("relationType", r[1]);
        relation.put("relationLevel", 1 + r[2] / 100);
        relation.put("intimacy", r[2]);
        return relation;
    }

    /** The relationships a uid holds, as the lists and user/get (relationVos) show them. */
    public synchronized List<Map<String, Object>> relations(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long[] r : relations.getOrDefault(uid, List.of())) {
            list.add(relation(list.size() + 1, r));
        }
        return list;
    }

    /** Whether two users hold a relationship (each is the other's CP). */
    synchronized boolean related(long uid, long other) {
        return relations.getOrDefault(uid, List.of()).stream().anyMatch(r -> r[0] == other);
    }

    /** A uid's private photos, as user/get lists them (privatePhoto). */
    public synchronized List<Map<String, Object>> photos(long uid) {
        return new ArrayList<>(photos.getOrDefault(uid, List.of()));
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        switch (path) {
            case "giftwall/info":
            case "giftwall/detail":
                return ok(giftWall(uid, (int) parseLong(q.get("sort"))));
            case "lover/record/relation/list":
                return ok(relations(uid));
            case "user/honorAndRelation": {
                // a user's page header: the medals lit, no official tags, the closest relationship (none: id 0)
                Map<String, Object> header = new LinkedHashMap<>();
                header.put("honorList", extras.medals(uid));
                header.put("officialTags", List.of());
                List<long[]> held = relations.getOrDefault(uid, List.of());
                long[] closest = held.stream().max(Comparator.comparingLong(r -> r[2])).orElse(null);
                header.put("relation", closest == null ? Map.of() : relation(held.indexOf(closest) + 1, closest));
                return ok(header);
            }
            case "lover/record/relation/value": {
                // the chat's header: the relationship with its peer (none: intimacy 0), and the day lovers' task
                long other = parseLong(q.get("relationUid"));
                if (!accountsByUid.containsKey(uid) || !accountsByUid.containsKey(other)) {
                    return error(404, "no such user");
                }
                Map<String, Object> relation = new LinkedHashMap<>();
                relation.put("relationUid", other);
                relation.put("intimacy", 0);
                for (long[] r : relations.getOrDefault(uid, List.of())) {
                    if (r[0] == other) {
                        relation.put("relationType", r[1]);
                        relation.put("relationLevel", 1 + r[2] / 100);
                        relation.put("intimacy", r[2]);
                    }
                }
                Map<String, Object> task = extras.coupleTask(uid, other);
                if (task != null) {
                    relation.put("taskId", parseLong((String) task.get("taskId")));
                    relation.put("endTime", task.get("endTime"));
                }
                return ok(relation);
            }
            case "photo/upload": {
                AppServer.Account account = accountsByUid.get(uid);
                if (account == null || account.ticket == null || !account.ticket.equals(q.get("ticket"))) {
                    return error(401, "invalid ticket");
                }
                if (q.get("photoStr") == null || q.get("photoStr").isEmpty()) {
                    return error(400, "no photo");
                }
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("pid", nextPid++);
                photo.put("photoUrl", q.get("photoStr"));
                photos.computeIfAbsent(uid, k -> new ArrayList<>()).add(photo);
                return ok(null);
            }
            case "photo/delPhoto": {
                AppServer.Account account = accountsByUid.get(uid);
                if (account == null || account.ticket == null || !account.ticket.equals(q.get("ticket"))) {
                    return error(401, "invalid ticket");
                }
                long pid = parseLong(q.get("pid"));
                if (!photos.getOrDefault(uid, new ArrayList<>()).removeIf(p -> (Long) p.get("pid") == pid)) {
                    return error(404, "no such photo");
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /**
     * The gift wall of a uid from the gifts sent to it in every room: each gift of the catalogue received (lit, with
     * its count, value and last sender) or not (dark), by value, highest first (sort 1) or lowest first (-1); the
     * kinds lit of all kinds, the gifts received, and the sender who gave the most coins.
     */
    private Map<String, Object> giftWall(long uid, int sort) {
        Map<Integer, int[]> received = new TreeMap<>(); // giftId -> count
        Map<Integer, Long> lastSender = new HashMap<>();
        Map<Long, Long> bySender = new HashMap<>();
        int total = 0;
        for (long owner : new ArrayList<>(accountsByUid.keySet())) {
            for (Map<String, Object> gift : rooms.gifts(owner)) {
                if (!((List<?>) gift.get("targetUids")).contains(uid)) {
                    continue;
                }
                int giftId = (Integer) gift.get("giftId");
                int num = (Integer) gift.get("giftNum");
                received.computeIfAbsent(giftId, k -> new int[1])[0] += num;
                lastSender.put(giftId, (Long) gift.get("uid"));
                bySender.merge((Long) gift.get("uid"), (long) AppServerRoom.PRICES.getOrDefault(giftId, 0) * num, Long::sum);
                total += num;
            }
        }
        List<Map<String, Object>> lit = new ArrayList<>();
        List<Map<String, Object>> dark = new ArrayList<>();
        for (int giftId : new TreeMap<>(AppServerRoom.PRICES).keySet()) {
            Map<String, Object> gift = AppServerRoom.gift(giftId);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("giftId", giftId);
            item.put("giftName", gift.get("giftName"));
            item.put("picUrl", gift.get("giftUrl"));
            item.put("giftPrice", gift.get("goldPrice"));
            int count = received.containsKey(giftId) ? received.get(giftId)[0] : 0;
            item.put("giftNum", count);
            item.put("giftValue", count * (Integer) gift.get("goldPrice"));
            if (count > 0) {
                AppServer.Account sender = accountsByUid.get(lastSender.get(giftId));
                item.put("lastSendUid", sender.uid);
                item.put("lastSendUidAvatar", sender.avatar);
                lit.add(item);
            } else {
                dark.add(item);
            }
        }
        Comparator<Map<String, Object>> byValue = Comparator.comparing(i -> (Integer) i.get(i.get("giftNum").equals(0) ? "giftPrice" : "giftValue"));
        lit.sort(sort == -1 ? byValue : byValue.reversed());
        dark.sort(sort == -1 ? byValue : byValue.reversed());
        Map<String, Object> wall = new LinkedHashMap<>();
        wall.put("lightWalls", lit);
        wall.put("darkWalls", dark);
        wall.put("giftCount", lit.size());
        wall.put("allGiftCount", AppServerRoom.PRICES.size());
        wall.put("giftNum", total);
        bySender.entrySet().stream().max(Map.Entry.comparingByValue()).ifPresent(top -> {
            AppServer.Account sender = accountsByUid.get(top.getKey());
            wall.put("contributeUid", sender.uid);
            wall.put("contributeNick", sender.nick);
            wall.put("contributeAvatar", sender.avatar);
            wall.put("contributeValue", top.getValue());
        });
        return wall;
    }
}
