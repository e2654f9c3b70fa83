// Stand-in for the app's REST server, which can't be had (part "entry"): the endpoints of the app's entry
// points from outside (the push registration), the login extras and the remaining areas (the returning-user
// campaign's daily prize bags, the new-user package and the love-matching rooms it sends to, the new-user pushes
// to hosts, the sign-in prize wheel, who's playing, the 1v1
// games accepted in a private chat, the versions under a market's review), on this server's own
// state. AppServer hands it the paths it does not answer itself, with the raw body under "" and the
// pubUid header; it answers null for a path that is not its own.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.page;
import static appserver.AppServer.parseLong;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppServerEntry {

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    /** Who follows whom (AppServerScreens keeps it). */
    private final AppServerScreens screens;
    private final Random random = new Random();
    /** The push registration id each uid's device bound (jpush/bind), removed at its logout. */
    private final Map<Long, String> pushIds = new HashMap<>();
    /** The returning-user campaign's prize bags, one a day in this order. */
    private static final String[] REGRESSION_BAGS = {"Welcome-back bag", "Roses x5", "Sports car, 3 days"};
    /** The users in the returning-user campaign: uid → the days (epoch day) on which they took a bag. */
    private final Map<Long, List<Long>> regressed = new HashMap<>();
    /** The new-user pushes to hosts: pushId → {host uid, new user's uid, status: 0 open, 1 chatted, 2 passed}. */
    private final Map<Long, long[]> newUserPushes = new LinkedHashMap<>();
    private long nextPushId = 1;
    /** The sign-in prize wheel: config id, prize, amount. */
    private static final Object[][] WHEEL = {
            {21, "Roses", "x5"}, {22, "Sports car", "3 days"}, {23, "Crown", "7 days"},
            {24, "Headwear", "3 days"}, {25, "Chat bubble", "7 days"}, {26, "Roses", "x1"}};
    /** The prizes each uid won on the wheel, and the sign-in day of its last spin (one spin a seven-day cycle). */
    private final Map<Long, List<String>> wheelPrizes = new HashMap<>();
    private final Map<Long, Long> lastSpin = new HashMap<>();
    /** The app's versions under a market's review, each "channel/version" (a test's review). */
    private final java.util.Set<String> inReview = new java.util.HashSet<>();
    /** The new users told of their package (newUser/pullIn/send/msg) and those who received it (newUser/pullIn/recvCoupon). */
    private final java.util.Set<Long> toldOfPackage = new java.util.HashSet<>();
    private final java.util.Set<Long> newUserPackages = new java.util.HashSet<>();
    /** The 1v1 games started from a private chat's invite: the invite's message id → the game's page. */
    private final Map<String, String> chatGames = new LinkedHashMap<>();

    AppServerEntry(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerScreens screens) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.screens = screens;
    }

    /** A user who came back after a long absence joins the returning-user campaign (the login history is kept elsewhere). */
    public synchronized void regressed(long uid) {
        regressed.putIfAbsent(uid, new ArrayList<>());
    }

    /** The server pushes a new user to a host (its rule of who is pushed to whom is kept elsewhere); returns the push id. */
    public synchronized long pushNewUser(long hostUid, long newUid) {
        newUserPushes.put(nextPushId, new long[] {hostUid, newUid, 0});
        return nextPushId++;
    }

    /** What the host did with a new-user push: 0 nothing yet, 1 chatted, 2 passed. */
    public synchronized long pushStatus(long pushId) {
        return newUserPushes.get(pushId)[2];
    }

    /** The prizes a uid won on the sign-in prize wheel. */
    public synchronized List<String> wheelPrizes(long uid) {
        return new ArrayList<>(wheelPrizes.getOrDefault(uid, new ArrayList<>()));
    }

    private static Map<String, Object> bag(int day) {
        return Map.of("prizeName", REGRESSION_BAGS[day], "prizeImg", "");
    }

    /** A test's own call: the app's version of the channel goes under its market's review. */
    public synchronized void review(String channel, String version) {
        inReview.add(channel + "/" + version);
    }

    /** Whether the uid received the new-user package. */
    public synchronized boolean receivedNewUserPackage(long uid) {
        return newUserPackages.contains(uid);
    }

    /** The push registration id the uid's device bound, or null. */
    public synchronized String pushId(long uid) {
        return pushIds.get(uid);
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long caller = parseLong(q.get("pubUid"));
        switch (path) {
            case "jpush/bind":
                if (!accountsByUid.containsKey(caller) || q.get("registrationID") == null) {
                    return error(400, "no user or no registration id");
                }
                pushIds.put(caller, q.get("registrationID"));
                return ok(null);
            case "jpush/unbind":
                pushIds.remove(caller);
                return ok("");
            case "version/marketVerify":
                // whether the asking version of its channel is under its market's review
                return ok(inReview.contains(q.getOrDefault("channel", "") + "/" + q.get("version")));
            case "random/room": {
                // an open room other than the caller's, picked at random: its owner's uid
                List<Long> open = new ArrayList<>();
                for (long owner : accountsByUid.keySet()) {
                    Map<String, Object> room = rooms.room(owner);
                    if (owner != caller && room != null && Boolean.TRUE.equals(room.get("valid"))) open.add(owner);
                }
                return open.isEmpty() ? error(404, "no room is open") : ok(String.valueOf(open.get(random.nextInt(open.size()))));
            }
            case "g/relation/player/list": {
                // the users the caller follows whose open room plays a game (its game set by g/roomgame/mic)
                List<Map<String, Object>> players = new ArrayList<>();
                for (long uid : new java.util.TreeSet<>(screens.following(caller))) {
                    Map<String, Object> room = rooms.room(uid);
                    AppServer.Account player = accountsByUid.get(uid);
                    if (room == null || player == null || !Boolean.TRUE.equals(room.get("valid")) || room.get("roomGameVo") == null) continue;
                    Map<?, ?> game = new com.google.gson.Gson().fromJson(String.valueOf(room.get("roomGameVo")), Map.class);
                    Map<String, Object> playing = new LinkedHashMap<>();
                    playing.put("uid", uid);
                    playing.put("nick", player.nick);
                    playing.put("avatar", player.avatar);
                    playing.put("roomId", uid); // the room, by its owner, as the app enters rooms
                    playing.put("gameId", game.get("gameId"));
                    playing.put("gameName", game.get("gameName"));
                    playing.put("roomGameStatus", 2);
                    playing.put("desc", "Playing " + game.get("gameName"));
                    players.add(playing);
                }
                return ok(Map.of("total", players.size(), "list", page(players, q.get("page"), q.get("pageSize"))));
            }
            case "game/v1/gameInfo/getGameUrlV2": {
                // the invite's receiver accepts: the game of the two players starts (once an invite), its page's address
                long inviter = parseLong(q.get("uid"));
                long receiver = parseLong(q.get("receiveUid"));
                String messageId = q.get("messageId");
                if (!accountsByUid.containsKey(inviter) || receiver != caller || messageId == null || q.get("gameId") == null) {
                    return error(400, "no such invite");
                }
                String url = chatGames.computeIfAbsent(messageId, id -> AppServer.address() + "game/" + q.get("gameId")
                        + "?channel=" + q.get("channelId") + "&players=" + inviter + "," + receiver + "&game=" + id);
                return ok(Map.of("gameUrl", url));
            }
            case "regression/user/init": {
                List<Long> days = regressed.get(parseLong(q.get("uid")));
                long today = LocalDate.now().toEpochDay();
                boolean prize = days != null && days.size() < REGRESSION_BAGS.length && !days.contains(today);
                return ok(Map.of("isRegressionPrize", prize));
            }
            case "newUser/pullIn/send/msg":
            case "newUser/pullIn/recvCoupon": {
                // a new account's package: told of it, then received once; the account is no longer new
                AppServer.Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null || account.uid != caller) return error(401, "not logged in");
                if (path.endsWith("msg")) {
                    toldOfPackage.add(account.uid);
                    return ok("sent");
                }
                if (!account.newUser) return error(400, "no new-user package to receive");
                newUserPackages.add(account.uid);
                account.newUser = false;
                return ok("received");
            }
            case "room/lover/matching/v2/room/list": {
                // the open love-matching rooms (types 9 and 10) a new user is sent to, page by page
                List<Map<String, Object>> open = new ArrayList<>();
                for (long owner : accountsByUid.keySet()) {
                    Map<String, Object> room = rooms.room(owner);
                    if (room != null && Boolean.TRUE.equals(room.get("valid")) && List.of(9, 10).contains(room.get("type"))) open.add(room);
                }
                return ok(page(open, q.get("pageNo"), q.get("pageSize")));
            }
            case "regression/user/v2/getBanner":
                // the returning-user campaign's banners on the Mine page: this server holds no banner pictures
                return ok(new ArrayList<>());
            case "regression/user/showUserPrize": {
                long uid = parseLong(q.get("uid"));
                List<Long> days = regressed.get(uid);
                AppServer.Account account = accountsByUid.get(uid);
                if (days == null || account == null) return error(404, "not in the returning-user campaign");
                List<Map<String, Object>> prizes = new ArrayList<>();
                for (int i = 0; i < REGRESSION_BAGS.length; i++) {
                    prizes.add(Map.of("status", i < days.size() ? 1 : 0, "regressPrizeBagVo", bag(i)));
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", uid);
                info.put("userNick", account.nick);
                info.put("userAvatar", account.avatar);
                info.put("recvStatus", days.contains(LocalDate.now().toEpochDay()) ? 1 : 0);
                info.put("allPrizes", prizes);
                return ok(info);
            }
            case "regression/user/recvPrize": {
                List<Long> days = regressed.get(parseLong(q.get("uid")));
                long today = LocalDate.now().toEpochDay();
                if (days == null) return error(404, "not in the returning-user campaign");
                if (days.contains(today) || days.size() >= REGRESSION_BAGS.length) return error(400, "today's bag is taken");
                days.add(today);
                return ok(List.of(bag(days.size() - 1)));
            }
            case "wj/userPush/handle": {
                long[] push = newUserPushes.get(parseLong(q.get("pushId")));
                long status = parseLong(q.get("status"));
                if (push == null || push[0] != caller) return error(404, "no such push");
                if (status != 1 && status != 2) return error(400, "status is 1 (chat) or 2 (pass)");
                push[2] = status;
                return ok("");
            }
            case "sign/special/reward/list": {
                List<Map<String, Object>> wheel = new ArrayList<>();
                for (Object[] item : WHEEL) {
                    wheel.add(Map.of("signRewardConfigId", item[0], "signRewardName", item[1], "icon", "", "signRewardNumStr", item[2]));
                }
                return ok(wheel);
            }
            case "sign/receiveTotalReward": {
                if (q.get("configId") != null) return null; // the cumulative sign-in rewards: not the wheel
                long uid = parseLong(q.get("uid"));
                AppServer.Account account = accountsByUid.get(uid);
                // one spin for the seventh day in a row, on that day
                if (account == null || account.signDays != 7 || account.lastSignDay != LocalDate.now().toEpochDay()) {
                    return error(400, "sign in seven days in a row to spin the wheel");
                }
                if (lastSpin.getOrDefault(uid, Long.MIN_VALUE) == account.lastSignDay) return error(400, "already spun");
                lastSpin.put(uid, account.lastSignDay);
                Object[] won = WHEEL[random.nextInt(WHEEL.length)];
                wheelPrizes.computeIfAbsent(uid, k -> new ArrayList<>()).add(won[1] + " " + won[2]);
                Map<String, Object> prize = new LinkedHashMap<>();
                prize.put("id", won[0]);
                prize.put("name", won[1]);
                prize.put("icon", "");
                prize.put("showText", won[2]);
                prize.put("signDays", 7);
                return ok(prize);
            }
            default:
                return null;
        }
    }
}
