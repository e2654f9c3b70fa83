// Stand-in for the room ranking endpoints of the app's REST server, which can't be had (part "roomextra"):
// a room's contribution ranking (room/rankings/summary, room/rankings: the senders of the gifts sent in
// the room, by the coins they are worth, today, this week and in all) and its charm ranking
// (room/recive/rankings/summary, room/recive/rankings: the receivers, today and this week), and the
// hourly room ranking (room/hour/rank/list, room/hour/rank/myrank: the rooms by the coins of the gifts
// sent in them this hour or the last). All are computed from the gifts AppServerRoom records, priced
// by this server's gift catalogue; in the server's envelope {"code", "message", "data"}.
package appserver;

import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class AppServerRoomRank {

    /** The gift catalogue's prices (AppServerRoom's): giftId → price in coins; a gift it does not list is worth one coin. */
    private static final Map<Integer, Integer> PRICES = AppServerRoom.PRICES;
    private static final long HOUR = 3600_000L;

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;

    AppServerRoomRank(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
    }

    /** A gift sent in the room of roomUid by a user whose app is elsewhere: sent as gift/v2/send sends it. */
    public synchronized Map<String, Object> send(long roomUid, long fromUid, int giftId, int giftNum, long toUid) {
        return rooms.answer("POST", "gift/v2/send", Map.of("roomUid", String.valueOf(roomUid),
                "uid", String.valueOf(fromUid), "giftId", String.valueOf(giftId),
                "giftNum", String.valueOf(giftNum), "targetUids", String.valueOf(toUid)));
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long roomUid = parseLong(q.get("roomUid"));
        switch (path) {
            case "room/rankings/summary":
            case "room/recive/rankings/summary": {
                boolean charm = path.startsWith("room/recive");
                Map<String, Object> summary = new LinkedHashMap<>();
                for (String period : new String[]{"day", "week", "total"}) {
                    if (charm && period.equals("total")) {
                        continue;
                    }
                    long since = since(period);
                    summary.put(period + "Rankings", users(sums(roomUid, charm, since, Long.MAX_VALUE)));
                    // the owner's line: the room's income in the period and its place among the rooms
                    Map<Long, Long> incomes = roomIncomes(since, Long.MAX_VALUE);
                    summary.put(period + "Income", incomes.getOrDefault(roomUid, 0L));
                    summary.put(period + "Seq", place(incomes, roomUid));
                }
                return ok(summary);
            }
            case "room/rankings":
            case "room/recive/rankings": {
                List<Map<String, Object>> all = users(sums(roomUid, path.startsWith("room/recive"),
                        since(q.getOrDefault("type", "total")), Long.MAX_VALUE));
                int size = Math.max(1, (int) parseLong(q.getOrDefault("pageSize", "20")));
                int from = Math.max(0, (int) parseLong(q.getOrDefault("page", "1")) - 1) * size;
                return ok(Map.of("rankings", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))));
            }
            case "room/hour/rank/list": {
                long hourStart = System.currentTimeMillis() / HOUR * HOUR;
                boolean last = parseLong(q.get("hourType")) == 1;
                long from = last ? hourStart - HOUR : hourStart;
                List<Map<String, Object>> ranks = hourRanks(from, from + HOUR);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("ttl", last ? 0 : hourStart + HOUR - System.currentTimeMillis());
                info.put("tips", last ? "" : "Rooms ranked by the coins of the gifts sent in them this hour");
                info.put("ranks", ranks);
                info.put("meRank", myHourRank(ranks, roomUid));
                return ok(info);
            }
            case "room/hour/rank/myrank": {
                long hourStart = System.currentTimeMillis() / HOUR * HOUR;
                return ok(myHourRank(hourRanks(hourStart, hourStart + HOUR), roomUid));
            }
            default:
                return null;
        }
    }

    /** The start of a period ("day", "week", else all time), in epoch milliseconds. */
    private static long since(String period) {
        LocalDate today = LocalDate.now();
        if (period.startsWith("day")) {
            return today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        if (period.startsWith("week")) {
            return today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
                    .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        }
        return Long.MIN_VALUE;
    }

    /** The coins of a gift record: its price times its count, for each receiver. */
    private static long coins(Map<String, Object> gift) {
        return (long) PRICES.getOrDefault((Integer) gift.get("giftId"), 1) * (Integer) gift.get("giftNum");
    }

    /** Coins by sender (or by receiver, for charm) of the gifts sent in a room within [from, to). */
    private Map<Long, Long> sums(long roomUid, boolean byReceiver, long from, long to) {
        Map<Long, Long> sums = new HashMap<>();
        for (Map<String, Object> gift : rooms.gifts(roomUid)) {
            long time = (Long) gift.get("time");
            if (time < from || time >= to) {
                continue;
            }
            @SuppressWarnings("unchecked")
            List<Long> targets = (List<Long>) gift.get("targetUids");
            if (byReceiver) {
                for (long target : targets) {
                    sums.merge(target, coins(gift), Long::sum);
                }
            } else {
                sums.merge((Long) gift.get("uid"), coins(gift) * targets.size(), Long::sum);
            }
        }
        return sums;
    }

    /** The coins of all gifts sent in each open room within [from, to), by owner uid. */
    private Map<Long, Long> roomIncomes(long from, long to) {
        Map<Long, Long> incomes = new TreeMap<>();
        for (long owner : accountsByUid.keySet()) {
            if (rooms.room(owner) != null) {
                long income = 0;
                for (long coins : sums(owner, false, from, to).values()) {
                    income += coins;
                }
                incomes.put(owner, income);
            }
        }
        return incomes;
    }

    /** The place (from 1) of a key among the positive sums, highest first; 0 when it has none. */
    private static int place(Map<Long, Long> sums, long key) {
        if (sums.getOrDefault(key, 0L) <= 0) {
            return 0;
        }
        int place = 1;
        for (Map.Entry<Long, Long> e : sums.entrySet()) {
            if (e.getValue() > sums.get(key) || (e.getValue().equals(sums.get(key)) && e.getKey() < key)) {
                place++;
            }
        }
        return place;
    }

    /** The users of sums, highest first (ties: the older account first), as the rank rows the app reads. */
    private List<Map<String, Object>> users(Map<Long, Long> sums) {
        List<Long> order = new ArrayList<>(new TreeMap<>(sums).keySet());
        order.sort((a, b) -> Long.compare(sums.get(b), sums.get(a)));
        List<Map<String, Object>> users = new ArrayList<>();
        for (long uid : order) {
            AppServer.Account account = accountsByUid.get(uid);
            if (account == null || sums.get(uid) <= 0) {
                continue;
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("uid", uid);
            user.put("erbanNo", uid);
            user.put("nick", account.nick);
            user.put("avatar", account.avatar);
            user.put("gender", account.gender);
            user.put("goldAmount", sums.get(uid));
            user.put("ranking", users.size() + 1);
            users.add(user);
        }
        return users;
    }

    /** The rooms with gifts in [from, to), highest first, each with its gap to the room above. */
    private List<Map<String, Object>> hourRanks(long from, long to) {
        List<Map<String, Object>> ranks = new ArrayList<>();
        Map<Long, Long> incomes = roomIncomes(from, to);
        for (Map<String, Object> user : users(incomes)) {
            long owner = (Long) user.get("uid");
            Map<String, Object> room = rooms.room(owner);
            Map<String, Object> rank = new LinkedHashMap<>(user);
            rank.remove("goldAmount");
            rank.put("score", incomes.get(owner));
            rank.put("diff", ranks.isEmpty() ? 0 : (Long) ranks.get(ranks.size() - 1).get("score") - incomes.get(owner));
            rank.put("inRoomId", room.get("roomId"));
            rank.put("roomTag", room.getOrDefault("roomTag", ""));
            rank.put("roomType", room.get("type"));
            ranks.add(rank);
        }
        return ranks;
    }

    /** The room of roomUid in the hour's ranking, or unranked (0) with the gap to the last ranked room. */
    private Map<String, Object> myHourRank(List<Map<String, Object>> ranks, long roomUid) {
        for (Map<String, Object> rank : ranks) {
            if ((Long) rank.get("uid") == roomUid) {
                return rank;
            }
        }
        AppServer.Account account = accountsByUid.get(roomUid);
        Map<String, Object> room = rooms.room(roomUid);
        if (account == null || room == null) {
            return null;
        }
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("uid", roomUid);
        rank.put("ranking", 0);
        rank.put("score", 0);
        rank.put("nick", account.nick);
        rank.put("avatar", account.avatar);
        rank.put("gender", account.gender);
        rank.put("diff", ranks.isEmpty() ? 0 : ranks.get(ranks.size() - 1).get("score"));
        rank.put("inRoomId", room.get("roomId"));
        rank.put("roomTag", room.getOrDefault("roomTag", ""));
        rank.put("roomType", room.get("type"));
        return rank;
    }
}
