// Stand-in for the app's REST server, which can't be had (part "store"): the decoration store's cars,
// headwear, dresses (profile falling effects), pretty numbers and room backgrounds, on this server's own
// state. Buying or giving pays in coins from the wallet that AppServerScreens keeps (read through its
// purse/query, written through setGold); a balance below the price answers code 2103 and takes nothing.
// A given item goes to the receiver; worn headwear, the car driven, dresses in use and a room's background are kept
// per user; My decorations (dress/userV3) lists the headwear, cars, dresses and pretty numbers held. A pretty number
// is valid for its days from its purchase (passDays moves the store's clock on), one held number is in use
// (prettyNo/use), and a number deleted from My decorations (dress/del, dressType 8) is for sale again.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.page;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerStore {

    private static final Object[][] CARS = {
            // carId, name, price (coins), days
            {1, "Comet", 100, 7}, {2, "Nebula", 500, 30},
    };

    private static final Object[][] HEADWEARS = {
            // headwearId, name, price (coins), days
            {1, "Crown", 80, 7}, {2, "Tiara", 300, 30},
    };

    private static final Object[][] DRESSES = {
            // id, name, price (coins), days, prodType (6 profile falling effect; the nobles' 1 mic halo, 2 enter effect, 3 chat bubble)
            {11, "Petals", 60, 7, 6}, {12, "Snow", 400, 30, 6},
            {13, "Halo", 50, 7, 1}, {14, "Meteor", 70, 7, 2}, {15, "Cloud", 40, 7, 3},
    };

    /** My decorations' dressType of each prodType (dress/userV3's rows, dress/user/more's type), and the row's name. */
    private static final Object[][] DRESS_ROWS = {{1, 4, "Mic halos"}, {2, 3, "Enter effects"}, {3, 5, "Chat bubbles"},
            {6, 7, "Falling effects"}};

    private static final Object[][] PRETTY_NOS = {
            // id, number, price (coins), days
            {21, 8888, 200, 30}, {22, 6666, 900, 30},
    };

    private static final Object[][] BACKGROUNDS = {
            // backgroundId, name, price (coins)
            {31, "Aurora", 120}, {32, "Lagoon", 700},
    };

    private static final long DAY = 86400000L;

    private final AppServerScreens wallet;
    private final Map<Long, Set<Integer>> carports = new HashMap<>();
    private final Map<Long, Set<Integer>> headwears = new HashMap<>();
    private final Map<Long, Integer> wornHeadwear = new HashMap<>();
    private final Map<Long, Integer> drivenCar = new HashMap<>();
    private final Map<Long, Set<Integer>> dresses = new HashMap<>();
    private final Map<Long, Set<Integer>> usedDresses = new HashMap<>();
    /** Pretty number id to the uid that bought it. */
    private final Map<Integer, Long> prettyOwners = new HashMap<>();
    /** Pretty number id to the time (on the store's clock) its days run out. */
    private final Map<Integer, Long> prettyExpiry = new HashMap<>();
    /** A uid's pretty number (its id) in use. */
    private final Map<Long, Integer> usedPretty = new HashMap<>();
    /** Days the store's clock is ahead of the wall clock. */
    private long daysPassed;
    private final Map<Long, Set<Integer>> backgrounds = new HashMap<>();
    /** Room (its owner's uid) to the background in use. */
    private final Map<Long, Integer> roomBackgrounds = new HashMap<>();

    AppServerStore(AppServerScreens wallet) {
        this.wallet = wallet;
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        switch (path) {
            case "car/goods/v2/listV2": {
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Object[] car : CARS) {
                    cars.add(car(car, uid));
                }
                Map<String, Object> store = new LinkedHashMap<>();
                store.put("normalCars", cars);
                store.put("nobleCars", new ArrayList<>());
                store.put("activeCars", new ArrayList<>());
                return ok(store);
            }
            case "car/carport/v2/list": {
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Object[] car : CARS) {
                    if (carports.getOrDefault(uid, new HashSet<>()).contains((Integer) car[0])) {
                        mine.add(car(car, uid));
                    }
                }
                return ok(mine);
            }
            case "car/pay/v2/buy": {
                Object[] car = find(parseLong(q.get("carId")));
                if (car == null) {
                    return error(404, "no such car");
                }
                if (!"0".equals(q.get("currencyType"))) {
                    return error(881201, "not enough radish");
                }
                double balance = balance(uid);
                if (balance < (Integer) car[2]) {
                    return error(2103, "not enough coins");
                }
                wallet.setGold(uid, balance - (Integer) car[2]);
                carports.computeIfAbsent(uid, k -> new HashSet<>()).add((Integer) car[0]);
                return ok(car(car, uid));
            }
            case "car/pay/v2/giveCar": {
                Object[] car = find(parseLong(q.get("carId")));
                long target = parseLong(q.get("targetUid"));
                if (car == null || target <= 0 || target == uid) {
                    return error(404, car == null ? "no such car" : "no such receiver");
                }
                Map<String, Object> refused = pay(uid, (Integer) car[2], q.get("currencyType"));
                if (refused != null) {
                    return refused;
                }
                carports.computeIfAbsent(target, k -> new HashSet<>()).add((Integer) car[0]);
                return ok(car(car, target));
            }
            case "headwear/goods/v2/listV2": {
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object[] headwear : HEADWEARS) {
                    items.add(headwear(headwear, uid));
                }
                Map<String, Object> store = new LinkedHashMap<>();
                store.put("headwearVos", items);
                store.put("nobleHeadwears", new ArrayList<>());
                store.put("activeheadwears", new ArrayList<>());
                return ok(store);
            }
            case "headwear/user/v2/list":
                return ok(myHeadwears(uid));
            case "headwear/pay/v2/buy":
            case "headwear/pay/v2/give": {
                Object[] headwear = row(HEADWEARS, parseLong(q.get("headwearId")));
                long target = path.endsWith("give") ? parseLong(q.get("targetUid")) : uid;
                if (headwear == null || target <= 0 || (path.endsWith("give") && target == uid)) {
                    return error(404, headwear == null ? "no such headwear" : "no such receiver");
                }
                Map<String, Object> refused = pay(uid, (Integer) headwear[2], q.get("currencyType"));
                if (refused != null) {
                    return refused;
                }
                headwears.computeIfAbsent(target, k -> new HashSet<>()).add((Integer) headwear[0]);
                // the headwear answers carry the server's word as their data (HeadwearModel reads it)
                return ok(headwear[1] + (target == uid ? " bought" : " given"));
            }
            case "headwear/use": {
                int id = (int) parseLong(q.get("headwearId"));
                if (!"1".equals(q.get("used"))) {
                    wornHeadwear.remove(uid);
                    return ok("headwear taken off");
                }
                if (!headwears.getOrDefault(uid, new HashSet<>()).contains(id)) {
                    return error(404, "headwear not owned");
                }
                wornHeadwear.put(uid, id);
                return ok("headwear worn");
            }
            case "car/carport/use": {
                // carId 0 leaves the car in the carport
                int id = (int) parseLong(q.get("carId"));
                if (id == 0) {
                    drivenCar.remove(uid);
                    return ok("car parked");
                }
                if (!carports.getOrDefault(uid, new HashSet<>()).contains(id)) {
                    return error(404, "car not owned");
                }
                drivenCar.put(uid, id);
                return ok("car driven");
            }
            case "dress/list": {
                int prodType = (int) parseLong(q.get("prodType"));
                List<Map<String, Object>> items = new ArrayList<>();
                for (Object[] dress : DRESSES) {
                    if ((Integer) dress[4] == prodType) {
                        items.add(dress(dress, -1));
                    }
                }
                // mic halos, enter effects and chat bubbles come with a noble rank: the store only shows them
                boolean noble = prodType >= 1 && prodType <= 3;
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("normals", noble ? new ArrayList<>() : items);
                list.put("activity", new ArrayList<>());
                list.put("nobles", noble ? items : new ArrayList<>());
                return ok(list);
            }
            case "dress/buy": {
                Object[] dress = row(DRESSES, parseLong(q.get("prodId")));
                long target = "2".equals(q.get("comeFrom")) ? parseLong(q.get("targetUid")) : uid;
                if (dress == null || target <= 0) {
                    return error(404, dress == null ? "no such dress" : "no such receiver");
                }
                Map<String, Object> refused = pay(uid, (Integer) dress[2], q.get("currencyType"));
                if (refused != null) {
                    return refused;
                }
                dresses.computeIfAbsent(target, k -> new HashSet<>()).add((Integer) dress[0]);
                return ok(null);
            }
            case "dress/use": {
                int id = (int) parseLong(q.get("prodId"));
                if (!dresses.getOrDefault(uid, new HashSet<>()).contains(id)) {
                    return error(404, "dress not owned");
                }
                Set<Integer> used = usedDresses.computeIfAbsent(uid, k -> new HashSet<>());
                if ("1".equals(q.get("operate"))) {
                    // one dress of a kind at a time
                    used.removeIf(other -> row(DRESSES, other)[4].equals(row(DRESSES, id)[4]));
                    used.add(id);
                } else {
                    used.remove(id);
                }
                return ok(null);
            }
            case "dress/userV3": {
                List<Map<String, Object>> mine = new ArrayList<>();
                Map<String, Object> headwearRow = new LinkedHashMap<>();
                headwearRow.put("dressType", 1);
                headwearRow.put("dressName", "Headwear");
                headwearRow.put("headwearVos", myHeadwears(uid));
                mine.add(headwearRow);
                List<Map<String, Object>> cars = new ArrayList<>();
                for (Object[] car : CARS) {
                    if (carports.getOrDefault(uid, new HashSet<>()).contains((Integer) car[0])) {
                        cars.add(car(car, uid));
                    }
                }
                Map<String, Object> carRow = new LinkedHashMap<>();
                carRow.put("dressType", 2);
                carRow.put("dressName", "Cars");
                carRow.put("carportVos", cars);
                mine.add(carRow);
                for (Object[] row : DRESS_ROWS) {
                    Map<String, Object> dressRow = new LinkedHashMap<>();
                    dressRow.put("dressType", row[1]);
                    dressRow.put("dressName", row[2]);
                    dressRow.put("userDressVo", myDresses(uid, (Integer) row[0]));
                    mine.add(dressRow);
                }
                Map<String, Object> prettyRow = new LinkedHashMap<>();
                prettyRow.put("dressType", 8);
                prettyRow.put("dressName", "Pretty numbers");
                prettyRow.put("prettyNos", myPrettyNos(uid));
                mine.add(prettyRow);
                return ok(mine);
            }
            case "dress/user/more": {
                for (Object[] row : DRESS_ROWS) {
                    if (((Integer) row[1]) == parseLong(q.get("type"))) {
                        return ok(myDresses(uid, (Integer) row[0]));
                    }
                }
                return ok(new ArrayList<>());
            }
            case "car/goods/v2/list":
            case "headwear/goods/v2/list": {
                // the store's "more" list, a page at a time
                boolean cars = path.startsWith("car");
                List<Map<String, Object>> all = new ArrayList<>();
                for (Object[] item : cars ? CARS : HEADWEARS) {
                    all.add(cars ? car(item, uid) : headwear(item, uid));
                }
                return ok(page(all, q.get("page"), q.get("pageSize")));
            }
            case "dress/red/dot":
                return ok(new ArrayList<>());
            case "new/noble/prettyno/list": {
                // the numbers nobody holds
                List<Map<String, Object>> numbers = new ArrayList<>();
                for (Object[] pretty : PRETTY_NOS) {
                    if (!prettyOwners.containsKey((Integer) pretty[0])) {
                        numbers.add(pretty(pretty, uid));
                    }
                }
                return ok(numbers);
            }
            case "prettyNo/list":
                return ok(myPrettyNos(uid));
            case "prettyNo/use": {
                int id = (int) parseLong(q.get("userPrettyId"));
                if (!Long.valueOf(uid).equals(prettyOwners.get(id))) {
                    return error(404, "pretty number not held");
                }
                usedPretty.put(uid, id);
                return ok(null);
            }
            case "dress/del": {
                // My decorations deletes a pretty number by the number itself
                for (Object[] pretty : PRETTY_NOS) {
                    if ("8".equals(q.get("dressType")) && pretty[1].equals((int) parseLong(q.get("dressId")))
                            && Long.valueOf(uid).equals(prettyOwners.get((Integer) pretty[0]))) {
                        prettyOwners.remove((Integer) pretty[0]);
                        prettyExpiry.remove((Integer) pretty[0]);
                        usedPretty.remove(uid, (Integer) pretty[0]);
                        return ok(null);
                    }
                }
                return error(404, "nothing held to delete");
            }
            case "new/noble/buy/prettyno": {
                Object[] pretty = row(PRETTY_NOS, parseLong(q.get("prettyId")));
                if (pretty == null || prettyOwners.containsKey((Integer) pretty[0])) {
                    return error(404, "this number is not for sale");
                }
                Map<String, Object> refused = pay(uid, (Integer) pretty[2], "0");
                if (refused != null) {
                    return refused;
                }
                prettyOwners.put((Integer) pretty[0], uid);
                prettyExpiry.put((Integer) pretty[0], now() + (Integer) pretty[3] * DAY);
                return ok(null);
            }
            case "background/list":
            case "background/listByUser":
            case "background/listByAvailable": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] background : BACKGROUNDS) {
                    boolean owned = backgrounds.getOrDefault(uid, new HashSet<>()).contains((Integer) background[0]);
                    if (owned || "background/list".equals(path)) {
                        Map<String, Object> bean = new LinkedHashMap<>();
                        bean.put("backgroundId", background[0]);
                        bean.put("name", background[1]);
                        bean.put("price", background[2]);
                        bean.put("owned", owned);
                        bean.put("used", background[0].equals(roomBackgrounds.get(uid)));
                        list.add(bean);
                    }
                }
                return ok(list);
            }
            case "background/buy":
            case "background/donate": {
                Object[] background = row(BACKGROUNDS, parseLong(q.get("backgroundId")));
                long target = path.endsWith("donate") ? parseLong(q.get("targetUid")) : uid;
                if (background == null || target <= 0) {
                    return error(404, background == null ? "no such background" : "no such receiver");
                }
                Map<String, Object> refused = pay(uid, (Integer) background[2], "0");
                if (refused != null) {
                    return refused;
                }
                backgrounds.computeIfAbsent(target, k -> new HashSet<>()).add((Integer) background[0]);
                return ok(null);
            }
            case "background/doUse":
            case "background/cancel": {
                long room = parseLong(q.get("roomUid"));
                int id = (int) parseLong(q.get("backgroundId"));
                if (room != uid) {
                    return error(403, "only the room's owner sets its background");
                }
                if (path.endsWith("cancel")) {
                    roomBackgrounds.remove(room, id);
                    return ok(null);
                }
                if (!backgrounds.getOrDefault(uid, new HashSet<>()).contains(id)) {
                    return error(404, "background not owned");
                }
                roomBackgrounds.put(room, id);
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** The car a uid drives, or null. */
    public synchronized Integer drivenCar(long uid) {
        return drivenCar.get(uid);
    }

    /** The headwear a uid wears, or null. */
    public synchronized Integer wornHeadwear(long uid) {
        return wornHeadwear.get(uid);
    }

    /** Whether a uid owns the item of a kind ("car", "headwear", "dress", "background") with this id. */
    public synchronized boolean owns(long uid, String kind, int id) {
        Map<Long, Set<Integer>> owned = "car".equals(kind) ? carports : "headwear".equals(kind) ? headwears
                : "dress".equals(kind) ? dresses : backgrounds;
        return owned.getOrDefault(uid, new HashSet<>()).contains(id);
    }

    /** The dresses a uid has in use. */
    public synchronized Set<Integer> usedDresses(long uid) {
        return new HashSet<>(usedDresses.getOrDefault(uid, new HashSet<>()));
    }

    /** The uid holding a pretty number (by its id), or null. */
    public synchronized Long prettyOwner(int id) {
        return prettyOwners.get(id);
    }

    /** The pretty number (its id) a uid has in use, or null. */
    public synchronized Integer usedPrettyNo(long uid) {
        return usedPretty.get(uid);
    }

    /** Moves the store's clock on by days: the held pretty numbers' days run out. */
    public synchronized void passDays(int days) {
        daysPassed += days;
    }

    /** The background a room (its owner's uid) uses, or null. */
    public synchronized Integer roomBackground(long roomUid) {
        return roomBackgrounds.get(roomUid);
    }

    /** Takes a price in coins from a uid's wallet; the refusal to answer, or null when paid. */
    private Map<String, Object> pay(long uid, int price, String currencyType) {
        if (currencyType != null && !"0".equals(currencyType)) {
            return error(881201, "not enough radish");
        }
        double balance = balance(uid);
        if (balance < price) {
            return error(2103, "not enough coins");
        }
        wallet.setGold(uid, balance - price);
        return null;
    }

    private List<Map<String, Object>> myHeadwears(long uid) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Object[] headwear : HEADWEARS) {
            if (headwears.getOrDefault(uid, new HashSet<>()).contains((Integer) headwear[0])) {
                mine.add(headwear(headwear, uid));
            }
        }
        return mine;
    }

    private Map<String, Object> headwear(Object[] headwear, long uid) {
        boolean owned = headwears.getOrDefault(uid, new HashSet<>()).contains((Integer) headwear[0]);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("headwearId", headwear[0]);
        bean.put("name", headwear[1]);
        bean.put("headwearName", headwear[1]);
        bean.put("price", headwear[2]);
        bean.put("renewPrice", headwear[2]);
        bean.put("originalPrice", headwear[2]);
        bean.put("days", headwear[3]);
        bean.put("expireDays", headwear[3]);
        bean.put("goldSale", true);
        bean.put("radishSale", false);
        bean.put("enable", true);
        // status 1: held (a purchase renews it)
        bean.put("status", owned ? 1 : 0);
        bean.put("used", headwear[0].equals(wornHeadwear.get(uid)));
        return bean;
    }

    /** The dresses of a prodType that a uid holds. */
    private List<Map<String, Object>> myDresses(long uid, int prodType) {
        List<Map<String, Object>> owned = new ArrayList<>();
        for (Object[] dress : DRESSES) {
            if ((Integer) dress[4] == prodType && dresses.getOrDefault(uid, new HashSet<>()).contains((Integer) dress[0])) {
                owned.add(dress(dress, uid));
            }
        }
        return owned;
    }

    private Map<String, Object> dress(Object[] dress, long uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", dress[0]);
        bean.put("dressId", dress[0]);
        bean.put("prodName", dress[1]);
        bean.put("price", dress[2]);
        bean.put("validDays", dress[3]);
        bean.put("prodType", dress[4]);
        bean.put("remark", dress[1]);
        boolean owned = dresses.getOrDefault(uid, new HashSet<>()).contains((Integer) dress[0]);
        bean.put("status", owned ? 1 : 0);
        bean.put("used", usedDresses.getOrDefault(uid, new HashSet<>()).contains((Integer) dress[0]) ? 1 : 0);
        bean.put("expireTime", System.currentTimeMillis() + (Integer) dress[3] * 86400000L);
        return bean;
    }

    /** The pretty numbers a uid holds. */
    private List<Map<String, Object>> myPrettyNos(long uid) {
        List<Map<String, Object>> numbers = new ArrayList<>();
        for (Object[] pretty : PRETTY_NOS) {
            if (Long.valueOf(uid).equals(prettyOwners.get((Integer) pretty[0]))) {
                numbers.add(pretty(pretty, uid));
            }
        }
        return numbers;
    }

    private long now() {
        return System.currentTimeMillis() + daysPassed * DAY;
    }

    private Map<String, Object> pretty(Object[] pretty, long uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", pretty[0]);
        bean.put("prettyNo", pretty[1]);
        bean.put("priceForNoble", pretty[2]);
        bean.put("daysForNoble", pretty[3]);
        bean.put("prettyDesc", "No. " + pretty[1]);
        Long owner = prettyOwners.get((Integer) pretty[0]);
        bean.put("useUid", owner == null ? 0 : owner);
        bean.put("isValid", owner != null);
        bean.put("userPrettyId", pretty[0]);
        if (owner != null) {
            // status 1 while its days last, 0 once they ran out
            long left = prettyExpiry.get((Integer) pretty[0]) - now();
            bean.put("status", left > 0 ? 1 : 0);
            bean.put("remainTime", Math.max(0, (left + DAY - 1) / DAY) + " days");
            bean.put("used", pretty[0].equals(usedPretty.get(owner)));
        }
        return bean;
    }

    private static Object[] row(Object[][] table, long id) {
        for (Object[] item : table) {
            if (((Integer) item[0]) == id) {
                return item;
            }
        }
        return null;
    }

    /** The coin balance of a uid, as the wallet answers it. */
    public double balance(long uid) {
        Map<String, String> query = new HashMap<>();
        query.put("uid", String.valueOf(uid));
        @SuppressWarnings("unchecked")
        Map<String, Object> purse = (Map<String, Object>) ((Map<String, Object>) wallet.answer("purse/query", query)).get("data");
        return ((Number) purse.get("goldNum")).doubleValue();
    }

    private Map<String, Object> car(Object[] car, long uid) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("carId", car[0]);
        bean.put("name", car[1]);
        bean.put("price", car[2]);
        bean.put("renewPrice", car[2]);
        bean.put("originalPrice", car[2]);
        bean.put("days", car[3]);
        bean.put("goldSale", true);
        bean.put("radishSale", false);
        boolean owned = carports.getOrDefault(uid, new HashSet<>()).contains((Integer) car[0]);
        bean.put("renew", owned);
        // status 1: held (a purchase renews it)
        bean.put("status", owned ? 1 : 0);
        bean.put("using", car[0].equals(drivenCar.get(uid)));
        bean.put("enableStatus", true);
        return bean;
    }

    private static Object[] find(long carId) {
        for (Object[] car : CARS) {
            if (((Integer) car[0]) == carId) {
                return car;
            }
        }
        return null;
    }
}
