// Stand-in for the app's REST server, which can't be had (part "store"): the decoration store's cars, on
// this server's own state. Buying pays in coins from the wallet that AppServerScreens keeps (read through its
// purse/query, written through setGold); a balance below the price answers code 2103 and takes nothing.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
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

    private final AppServerScreens wallet;
    private final Map<Long, Set<Integer>> carports = new HashMap<>();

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
            default:
                return null;
        }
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
        bean.put("renew", carports.getOrDefault(uid, new HashSet<>()).contains((Integer) car[0]));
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
