// Stand-in for the app's REST server, which can't be had (part "screens"): the endpoints of the wallet and
// charge, moments, search (the keys searched most are the hot words), follow (two users who follow each other are friends, also on the IM stand-in) and
// feedback screens, on this server's own state. Charge orders stay unpaid: no
// payment channel reaches this machine, so nothing here ever credits a wallet; only a test's own call
// (setGold, setDiamonds) sets a balance, AppServerWallet's exchange turns earnings into coins and the daily sign-in adds its
// coins; each change is pushed to the account over the IM stand-in. AppServer hands it the paths it does not answer
// itself, with the raw body under "" and the pubUid header.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.page;
import static appserver.AppServer.parseLong;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NimCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerScreens {

    /** One moment, as published. */
    static class Moment {
        long dynamicId;
        long uid;
        int type;
        String content;
        long publishTime;
        /** Its pictures, video or voice (resList, as published) and who may see it (1 all, 2 CP, 3 self). */
        List<Object> resList = new ArrayList<>();
        int showStatus = 1;
        final Set<Long> likes = new HashSet<>();
        /** The topics it was published into (AppServerMoments lists them by topic). */
        final List<Long> topicIds = new ArrayList<>();
    }

    /** One charge order: made by charge/apply, never paid here. */
    public static class Order {
        public String orderId;
        public long uid;
        public String chargeProdId;
        public String payChannel;
        public boolean paid;
    }

    private static final Object[][] PRODUCTS = {
            // chargeProdId, prodName, money, giftGoldNum
            {"1", "60", 6.0, 60}, {"2", "300", 30.0, 300}, {"3", "980", 98.0, 980},
    };

    private final Gson gson = new Gson();
    private final Map<Long, AppServer.Account> accountsByUid;
    private final Map<Long, Double> gold = new HashMap<>();
    /** The earnings ("decibels", diamondNum) of a uid: exchanged or withdrawn through AppServerWallet. */
    private final Map<Long, Double> diamonds = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Moment> moments = new ArrayList<>();
    private final Map<Long, Set<Long>> following = new HashMap<>();
    private final List<String[]> feedback = new ArrayList<>();
    /** Each key searched (search/multiple, search/user/audio) and how often, in the order first searched. */
    private final Map<String, Integer> searched = new LinkedHashMap<>();
    private long nextMomentId = 1;
    /** The open rooms a search key finds (AppServerExtras' room search), for the composite search. */
    java.util.function.Function<String, List<Map<String, Object>>> roomSearch = key -> new ArrayList<>();
    private long nextOrderId = 1;

    AppServerScreens(Map<Long, AppServer.Account> accountsByUid) {
        this.accountsByUid = accountsByUid;
    }

    /** A test's own call: the coin balance of a uid. */
    public synchronized void setGold(long uid, double value) {
        gold.put(uid, value);
        pushWallet(uid);
    }

    /** A test's own call, and AppServerWallet's: the earnings balance of a uid. */
    public synchronized void setDiamonds(long uid, double value) {
        diamonds.put(uid, value);
        pushWallet(uid);
    }

    /** The wallet's new balances, pushed to the account over the IM as the server's charge notification (first 5). */
    private void pushWallet(long uid) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", uid);
        data.put("goldNum", gold(uid));
        data.put("diamondNum", diamonds(uid));
        data.put("chargeGoldNum", gold(uid));
        NimCore.notifyAccount(String.valueOf(uid), gson.toJson(Map.of("first", 5, "second", 51, "data", data)));
    }

    public synchronized double gold(long uid) {
        return gold.getOrDefault(uid, 0.0);
    }

    public synchronized double diamonds(long uid) {
        return diamonds.getOrDefault(uid, 0.0);
    }

    /** The uids that follow a uid (fans/like), for AppServerWallet's fans list. */
    public synchronized List<Long> followers(long uid) {
        List<Long> fans = new ArrayList<>();
        for (Map.Entry<Long, Set<Long>> e : following.entrySet()) {
            if (e.getValue().contains(uid)) {
                fans.add(e.getKey());
            }
        }
        return fans;
    }

    public synchronized boolean follows(long uid, long followed) {
        return following.getOrDefault(uid, Set.of()).contains(followed);
    }

    /** The feedback received: uid, text, contact. */
    /** The uids a user follows (fans/like). */
    synchronized Set<Long> following(long uid) {
        return new HashSet<>(following.getOrDefault(uid, Set.of()));
    }

    public synchronized List<String[]> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    synchronized Object answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        long viewer = parseLong(q.get("pubUid"));
        switch (path) {
            case "purse/query": {
                Map<String, Object> wallet = new LinkedHashMap<>();
                wallet.put("uid", uid);
                wallet.put("goldNum", gold.getOrDefault(uid, 0.0));
                wallet.put("diamondNum", diamonds.getOrDefault(uid, 0.0));
                wallet.put("chargeGoldNum", gold.getOrDefault(uid, 0.0));
                return ok(wallet);
            }
            case "chargeprod/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] p : PRODUCTS) {
                    Map<String, Object> prod = new LinkedHashMap<>();
                    prod.put("chargeProdId", p[0]);
                    prod.put("prodName", p[1]);
                    prod.put("money", p[2]);
                    prod.put("giftGoldNum", p[3]);
                    prod.put("channel", parseLong(q.get("channelType")));
                    list.add(prod);
                }
                return ok(list);
            }
            case "charge/apply": {
                if (product(q.get("chargeProdId")) == null) {
                    return error(404, "no such charge product");
                }
                Order order = new Order();
                order.orderId = "order" + nextOrderId++;
                order.uid = uid;
                order.chargeProdId = q.get("chargeProdId");
                order.payChannel = q.get("payChannel");
                orders.add(order);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderId", order.orderId);
                data.put("payChannel", order.payChannel);
                return ok(data);
            }
            case "dynamic/square/publish/v2": {
                JsonObject body = gson.fromJson(q.getOrDefault("", "{}"), JsonObject.class);
                if (body == null || !accountsByUid.containsKey(body.get("uid").getAsLong())) {
                    return error(404, "no such user");
                }
                Moment moment = new Moment();
                moment.dynamicId = nextMomentId++;
                moment.uid = body.get("uid").getAsLong();
                moment.type = body.has("type") ? body.get("type").getAsInt() : 0;
                moment.content = body.has("content") && !body.get("content").isJsonNull() ? body.get("content").getAsString() : "";
                moment.publishTime = System.currentTimeMillis();
                if (body.has("topicIdList") && body.get("topicIdList").isJsonArray()) body.getAsJsonArray("topicIdList").forEach(t -> moment.topicIds.add(t.getAsLong()));
                if (body.has("resList") && body.get("resList").isJsonArray()) body.getAsJsonArray("resList").forEach(r -> moment.resList.add(gson.fromJson(r, Map.class)));
                if (body.has("showStatus") && body.get("showStatus").getAsInt() > 0) moment.showStatus = body.get("showStatus").getAsInt();
                moments.add(0, moment);
                return ok(null);
            }
            case "dynamic/like": {
                for (Moment moment : moments) {
                    if (moment.dynamicId == parseLong(q.get("dynamicId"))) {
                        if ("1".equals(q.get("status"))) {
                            moment.likes.add(uid);
                        } else {
                            moment.likes.remove(uid);
                        }
                        return ok(null);
                    }
                }
                return error(404, "no such moment");
            }
            case "search/recommend/word": {
                // the hot words: the five keys searched most, the most searched first, each a plain search (routerType 0)
                List<Map<String, Object>> words = new ArrayList<>();
                searched.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(5)
                        .forEach(e -> words.add(Map.of("content", e.getKey(), "routerType", 0, "routerValue", "")));
                return ok(words);
            }
            case "search/multiple":
            case "search/user/audio": {
                String key = q.getOrDefault("key", "");
                if (!key.trim().isEmpty()) searched.merge(key.trim(), 1, Integer::sum);
                List<Map<String, Object>> users = new ArrayList<>();
                for (AppServer.Account account : accountsByUid.values()) {
                    if (!key.isEmpty() && (String.valueOf(account.uid).equals(key)
                            || (account.nick != null && account.nick.contains(key)))) {
                        Map<String, Object> user = user(account);
                        user.put("erbanNo", account.uid);
                        user.put("isFansLike", following.getOrDefault(uid, Set.of()).contains(account.uid));
                        user.put("fansNum", fans(account.uid));
                        users.add(user);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                if (path.equals("search/multiple")) {
                    data.put("userList", users);
                    List<Map<String, Object>> found = roomSearch.apply(key);
                    data.put("roomList", found);
                    data.put("roomCount", found.size());
                    data.put("audioList", new ArrayList<>());
                    data.put("videoList", new ArrayList<>());
                    data.put("userCount", users.size());
                    return ok(data);
                }
                data.put("searchVoList", users);
                data.put("searchAudioVoList", new ArrayList<>());
                data.put("searchVideoList", new ArrayList<>());
                return ok(data);
            }
            case "fans/like": {
                long liked = parseLong(q.get("likedUid"));
                if (!accountsByUid.containsKey(liked)) {
                    return error(404, "no such user");
                }
                Set<Long> mine = following.computeIfAbsent(uid, k -> new HashSet<>());
                if ("1".equals(q.get("type"))) {
                    mine.add(liked);
                } else {
                    mine.remove(liked);
                }
                // two users who follow each other are friends, on the IM server too
                NimCore.setFriend(String.valueOf(uid), String.valueOf(liked), mine.contains(liked) && follows(liked, uid));
                return ok(null);
            }
            case "user/privacy/get": {
                // the caller (UserCenterActivity) opens another user's page when visitProtection is set
                Map<String, Object> privacy = new LinkedHashMap<>();
                privacy.put("uid", uid);
                privacy.put("visitProtection", accountsByUid.containsKey(uid));
                return ok(privacy);
            }
            case "feedback":
                if (q.getOrDefault("feedbackDesc", "").isEmpty()) {
                    return error(400, "empty feedback");
                }
                feedback.add(new String[] {q.get("uid"), q.get("feedbackDesc"), q.get("contact")});
                return ok(null);
            case "fans/following": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (long followed : following.getOrDefault(uid, Set.of())) {
                    list.add(user(accountsByUid.get(followed)));
                }
                return ok(page(list, q.get("pageNo"), q.get("pageSize")));
            }
            case "fans/islike":
                return ok(following.getOrDefault(uid, Set.of()).contains(parseLong(q.get("isLikeUid"))));
            case "fans/check/like": {
                Map<String, Object> info = new LinkedHashMap<>();
                boolean liked = following.getOrDefault(uid, Set.of()).contains(parseLong(q.get("likedUid")));
                info.put("isLiked", liked);
                info.put("isLike", liked);
                return ok(info);
            }
            default:
                System.out.println("appserver: no answer for " + path);
                return error(404, "unknown endpoint " + path);
        }
    }

    /** Files a moment that the server makes itself (AppServerMoments' confessions), newest first. */
    synchronized Moment add(long uid, int type, String content) {
        Moment moment = new Moment();
        moment.dynamicId = nextMomentId++;
        moment.uid = uid;
        moment.type = type;
        moment.content = content;
        moment.publishTime = System.currentTimeMillis();
        moments.add(0, moment);
        return moment;
    }

    /** The moments held, newest first (AppServerMoments reads them). */
    synchronized List<Moment> moments() {
        return new ArrayList<>(moments);
    }

    Map<String, Object> moment(Moment moment, long viewer) {
        AppServer.Account author = accountsByUid.get(moment.uid);
        Map<String, Object> bean = user(author);
        bean.put("dynamicId", moment.dynamicId);
        bean.put("type", moment.type);
        bean.put("content", moment.content);
        bean.put("dynamicResList", moment.resList);
        bean.put("publishTime", moment.publishTime);
        bean.put("likeCount", moment.likes.size());
        bean.put("isLike", moment.likes.contains(viewer));
        bean.put("isFansLike", follows(viewer, moment.uid));
        return bean;
    }

    private static Map<String, Object> user(AppServer.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.put("nick", account.nick);
        user.put("avatar", account.avatar);
        return user;
    }

    private int fans(long uid) {
        int n = 0;
        for (Set<Long> set : following.values()) {
            n += set.contains(uid) ? 1 : 0;
        }
        return n;
    }

    private static Object[] product(String id) {
        for (Object[] p : PRODUCTS) {
            if (p[0].equals(id)) {
                return p;
            }
        }
        return null;
    }
}
