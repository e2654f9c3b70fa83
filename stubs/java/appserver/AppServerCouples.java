// Stand-in for the couple cards of the app's REST server, which can't be had (part "room events"): the relation gifts
// of the gift panel (gift/list, tab 5), a relation gift sent to a user in a room (relationGift/send), paid from the
// sender's coins in AppServerScreens' wallet, which courts the receiver (a courtship, told to the receiver as the
// app's custom notification through the IM stand-in), and the receiver's answer (lover/record/courtship/respond):
// accepted, the two hold the relationship in AppServerProfile. AppServer asks it right after AppServerRoomEvents
// (it answers null for a path not its own, gift/list of the other tabs included).
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NimCore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerCouples {

    /** The relation gifts: giftId, name, price in coins, giftType (5 the couple card) and the relationType it courts. */
    static final Object[][] RELATION_GIFTS = {{501, "Couple card", 520, 5, 1}};

    /** A relation gift sent, waiting for its receiver's answer (status 0), accepted (1) or refused (2). */
    public static final class Courtship {
        public int id;
        public long sender;
        public long receiver;
        public int giftId;
        public int giftNum;
        public int relationType;
        public int status;
        final long time = System.currentTimeMillis();
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerScreens wallet;
    private final AppServerProfile profile;
    private final List<Courtship> courtships = new ArrayList<>();
    private final Gson gson = new Gson();

    AppServerCouples(Map<Long, AppServer.Account> accountsByUid, AppServerScreens wallet, AppServerProfile profile) {
        this.accountsByUid = accountsByUid;
        this.wallet = wallet;
        this.profile = profile;
    }

    /** The courtships made to a user, oldest first. */
    public synchronized List<Courtship> courtshipsTo(long receiver) {
        List<Courtship> list = new ArrayList<>();
        for (Courtship c : courtships) {
            if (c.receiver == receiver) {
                list.add(c);
            }
        }
        return list;
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        switch (path) {
            case "gift/list": {
                if (parseLong(q.get("tab")) != 5) {
                    return null;
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] g : RELATION_GIFTS) {
                    list.add(AppServerRoom.gift(g));
                }
                return ok(Map.of("gift", list));
            }
            case "relationGift/send":
                return send(parseLong(q.get("uid")), parseLong(q.get("targetUids")), (int) parseLong(q.get("giftId")),
                        (int) parseLong(q.get("giftNum")));
            case "lover/record/courtship/respond":
                return respond(parseLong(q.get("uid")), (int) parseLong(q.get("courtshipId")),
                        Boolean.parseBoolean(q.get("flag")));
            default:
                return null;
        }
    }

    private Map<String, Object> send(long uid, long target, int giftId, int giftNum) {
        Object[] g = relationGift(giftId);
        AppServer.Account sender = accountsByUid.get(uid);
        if (g == null || giftNum <= 0) {
            return error(404, "no such gift");
        }
        if (sender == null || accountsByUid.get(target) == null || target == uid) {
            return error(404, "no such user");
        }
        double cost = (double) (Integer) g[2] * giftNum;
        if (wallet.gold(uid) < cost) {
            return error(2103, "not enough coins");
        }
        wallet.setGold(uid, wallet.gold(uid) - cost);
        Courtship c = new Courtship();
        c.id = courtships.size() + 1;
        c.sender = uid;
        c.receiver = target;
        c.giftId = giftId;
        c.giftNum = giftNum;
        c.relationType = (Integer) g[4];
        courtships.add(c);
        Map<String, Object> card = card(c, sender, g);
        // the receiver is told (69/691: a couple card) by the IM server
        NimCore.notifyAccount(String.valueOf(target), gson.toJson(Map.of("first", 69, "second", 691, "data", card)));
        return ok(card);
    }

    private Map<String, Object> respond(long uid, int courtshipId, boolean agree) {
        Courtship c = null;
        for (Courtship each : courtships) {
            if (each.id == courtshipId) {
                c = each;
            }
        }
        if (c == null || c.receiver != uid) {
            return error(404, "no such courtship");
        }
        if (c.status != 0) {
            return error(400, "the courtship was answered");
        }
        c.status = agree ? 1 : 2;
        if (agree) {
            profile.relate(c.sender, c.receiver, c.relationType, 0);
        }
        AppServer.Account sender = accountsByUid.get(c.sender);
        AppServer.Account receiver = accountsByUid.get(c.receiver);
        Object[] g = relationGift(c.giftId);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("sendUid", String.valueOf(sender.uid));
        info.put("sendNick", sender.nick);
        info.put("sendAvatar", sender.avatar);
        info.put("receivedUid", String.valueOf(receiver.uid));
        info.put("receivedNick", receiver.nick);
        info.put("receivedAvatar", receiver.avatar);
        info.put("time", String.valueOf(System.currentTimeMillis()));
        info.put("giftImage", "");
        info.put("giftName", g[1]);
        info.put("type", c.status);
        info.put("relationType", c.relationType);
        info.put("relationUid", sender.uid);
        return ok(info);
    }

    /** RelationshipCardSendResult of a courtship: nick is its sender's. */
    private static Map<String, Object> card(Courtship c, AppServer.Account sender, Object[] g) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("code", true);
        card.put("desc", "");
        card.put("renewal", false);
        card.put("courtshipId", c.id);
        card.put("nick", sender.nick);
        card.put("sendNick", sender.nick);
        card.put("relationType", c.relationType);
        card.put("status", c.status);
        card.put("giftImage", "");
        card.put("giftName", g[1]);
        card.put("giftNum", String.valueOf(c.giftNum));
        return card;
    }

    private static Object[] relationGift(int giftId) {
        for (Object[] g : RELATION_GIFTS) {
            if ((Integer) g[0] == giftId) {
                return g;
            }
        }
        return null;
    }
}
