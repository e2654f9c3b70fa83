// Stand-in for the app's REST server, which can't be had (part "wallet"): the payment password, the exchange of
// earnings (diamondNum) into coins at this server's rate, the bill records these moves leave, the Alipay accounts
// bound (behind the SMS code sent to the account's phone), the one in use and the withdrawals to it with their
// records (held: no money leaves this machine; the earnings are taken), the fans list from AppServerScreens'
// follows, the privacy switches saved, and the VIP products with their orders (never paid). Balances are AppServerScreens' wallet; nothing here adds coins but
// an exchange, which takes the earnings it pays for. AppServer hands it the paths it does not answer itself.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.page;
import static appserver.AppServer.parseLong;

import crypto.DesCipher;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerWallet {

    /** Coins paid for one unit of earnings. */
    public static final double EXCHANGE_RATE = 1.0;

    /** Withdrawal products: cashProdId, cashProdName, cashNum (yuan), diamondNum (earnings taken). */
    private static final Object[][] CASH_PRODUCTS = {{1L, "10", 10.0, 100.0}, {2L, "50", 50.0, 500.0}};
    /** VIP products: chargeProdId, vipDays, price (yuan), originalPrice. */
    private static final Object[][] VIP_PRODUCTS = {{"vip30", 30, 30, 40}, {"vip90", 90, 80, 120}, {"vip365", 365, 288, 480}};
    /** The VIP privileges the VIP screen lists. */
    private static final String[] VIP_PRIVILEGES = {"VIP badge", "Coloured nick", "Entry effect"};
    /** The share of a withdrawal kept as its fee. */
    private static final double WITHDRAW_FEE_RATE = 0.1;

    /** One bill record: billrecord/get's type, the amounts and the time. */
    public static class Bill {
        public int type;
        public double goldNum;
        public double diamondNum;
        public double money;
        public long recordTime;
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerScreens wallet;
    private final Map<Long, String> payPasswords = new HashMap<>();
    private final Map<Long, List<Bill>> bills = new HashMap<>();
    private final Map<Long, Map<String, Object>> privacy = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> aliAccounts = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> withdrawals = new HashMap<>();
    /** The VIP charge orders made (charge/apply with chargeType vip): none is ever paid here. */
    private final List<AppServerScreens.Order> vipOrders = new ArrayList<>();
    /** The sources each uid came to the VIP screen from (vip/charge/gain). */
    private final Map<Long, List<Long>> vipVisits = new HashMap<>();
    /** AppServer's codes sent by SMS, by phone number (sms/code). */
    private final Map<String, String> pendingCodes;
    private int nextAliId = 1;

    AppServerWallet(Map<Long, AppServer.Account> accountsByUid, AppServerScreens wallet, Map<String, String> pendingCodes) {
        this.accountsByUid = accountsByUid;
        this.wallet = wallet;
        this.pendingCodes = pendingCodes;
    }

    /** The Alipay accounts a uid bound. */
    public synchronized List<Map<String, Object>> aliAccounts(long uid) {
        return new ArrayList<>(aliAccounts.getOrDefault(uid, List.of()));
    }

    /** The withdrawals a uid asked for: alipayAccount, uid, money (yuan paid), diamondNum, createTime. */
    public synchronized List<Map<String, Object>> withdrawals(long uid) {
        return new ArrayList<>(withdrawals.getOrDefault(uid, List.of()));
    }

    /** Whether a uid has set its payment password (user/get's isBindPaymentPwd). */
    synchronized boolean hasPayPassword(long uid) {
        return payPasswords.containsKey(uid);
    }

    /** The VIP charge orders made, oldest first. */
    public synchronized List<AppServerScreens.Order> vipOrders() {
        return new ArrayList<>(vipOrders);
    }

    public synchronized List<Bill> bills(long uid) {
        return new ArrayList<>(bills.getOrDefault(uid, List.of()));
    }

    public synchronized Map<String, Object> privacy(long uid) {
        return privacy.get(uid);
    }

    /** The answer to a path of this part, or null for the next part. */
    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        switch (path) {
            case "user/paymentPasswd/reset":
            case "user/paymentPasswd/modify": {
                if (!accountsByUid.containsKey(uid)) return error(404, "no such user");
                String set = payPasswords.get(uid);
                if (path.endsWith("modify") && (set == null || !set.equals(decrypt(q.get("oldPasswd"))))) {
                    return error(400, "wrong payment password");
                }
                String pwd = decrypt(q.get("newPasswd"));
                if (pwd == null || pwd.isEmpty()) return error(400, "empty payment password");
                payPasswords.put(uid, pwd);
                return ok(null);
            }
            case "change/gold": {
                Map<String, Object> refused = checkPayPassword(uid, q.get("paymentPwd"));
                if (refused != null) return refused;
                double num = parseLong(q.get("diamondNum"));
                if (num <= 0 || num > wallet.diamonds(uid)) return error(2103, "not enough earnings");
                double gold = num * EXCHANGE_RATE;
                wallet.setDiamonds(uid, wallet.diamonds(uid) - num);
                wallet.setGold(uid, wallet.gold(uid) + gold);
                bill(uid, 3, gold, num, 0);
                return purse(uid);
            }
            case "vip/chargeprod/list": {
                // no VIP charge is ever paid here, so no user is a VIP
                List<Map<String, Object>> catalogs = new ArrayList<>();
                for (Object[] p : VIP_PRODUCTS) {
                    Map<String, Object> prod = new LinkedHashMap<>();
                    prod.put("chargeProdId", p[0]);
                    prod.put("vipDays", p[1]);
                    prod.put("price", p[2]);
                    prod.put("originalPrice", p[3]);
                    prod.put("monthlyPrice", (Integer) p[2] * 30.0 / (Integer) p[1]);
                    prod.put("firstGiftTips", "");
                    catalogs.add(prod);
                }
                List<Map<String, Object>> privileges = new ArrayList<>();
                for (String desc : VIP_PRIVILEGES) {
                    privileges.add(Map.of("pic", "", "desc", desc));
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("vip", false);
                info.put("vipOver", false);
                info.put("permanentVip", false);
                info.put("days", 0);
                info.put("catalogs", catalogs);
                info.put("permissions", privileges);
                return ok(info);
            }
            case "vip/charge/gain":
                vipVisits.computeIfAbsent(uid, k -> new ArrayList<>()).add(parseLong(q.get("chargeProdId")));
                return ok(null);
            case "charge/apply": {
                // a VIP product's order (the coin products' orders are AppServerScreens'): made, never paid
                if (!"vip".equals(q.get("chargeType"))) return null;
                boolean known = false;
                for (Object[] p : VIP_PRODUCTS) known |= p[0].equals(q.get("chargeProdId"));
                if (!known) return error(404, "no such VIP product");
                AppServerScreens.Order order = new AppServerScreens.Order();
                order.orderId = "vip" + (vipOrders.size() + 1);
                order.uid = uid;
                order.chargeProdId = q.get("chargeProdId");
                order.payChannel = q.get("payChannel");
                vipOrders.add(order);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderId", order.orderId);
                data.put("payChannel", order.payChannel);
                return ok(data);
            }
            case "user/ali/add": {
                AppServer.Account account = accountsByUid.get(uid);
                if (account == null) return error(404, "no such user");
                String code = account.phone == null ? null : pendingCodes.get(account.phone);
                if (code == null || !code.equals(q.get("code"))) return error(400, "wrong verification code");
                if (isEmpty(q.get("aliAccount")) || isEmpty(q.get("name")) || isEmpty(q.get("idCardNum"))) {
                    return error(400, "account, name and id card are needed");
                }
                pendingCodes.remove(account.phone);
                List<Map<String, Object>> mine = aliAccounts.computeIfAbsent(uid, k -> new ArrayList<>());
                mine.removeIf(a -> a.get("aliAccount").equals(q.get("aliAccount")));
                Map<String, Object> ali = new LinkedHashMap<>();
                ali.put("id", nextAliId++);
                ali.put("uid", uid);
                ali.put("aliAccount", q.get("aliAccount"));
                ali.put("aliName", q.get("name"));
                ali.put("hasIdCard", true);
                ali.put("used", mine.isEmpty());
                mine.add(ali);
                return ok(null);
            }
            case "user/ali/list":
                return ok(aliAccounts.getOrDefault(uid, List.of()));
            case "user/ali/used": {
                // the account withdrawn to from now on: the one named, the others not
                Map<String, Object> chosen = null;
                for (Map<String, Object> a : aliAccounts.getOrDefault(uid, List.of())) {
                    if (((Integer) a.get("id")) == parseLong(q.get("id"))) chosen = a;
                }
                if (chosen == null) return error(404, "no such Alipay account");
                for (Map<String, Object> a : aliAccounts.get(uid)) a.put("used", a == chosen);
                return ok(null);
            }
            case "user/ali/delete": {
                List<Map<String, Object>> mine = aliAccounts.getOrDefault(uid, new ArrayList<>());
                if (!mine.removeIf(a -> a.get("aliAccount").equals(q.get("aliAccount")))) {
                    return error(404, "no such Alipay account");
                }
                if (usedAli(uid) == null && !mine.isEmpty()) mine.get(0).put("used", true);
                return ok(null);
            }
            case "withDraw/exchange": {
                // the account withdrawn to: the one in use
                Map<String, Object> used = usedAli(uid);
                Map<String, Object> rate = new LinkedHashMap<>();
                rate.put("rate", WITHDRAW_FEE_RATE);
                rate.put("tips", "");
                rate.put("limitStr", "");
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", uid);
                info.put("diamondNum", wallet.diamonds(uid));
                info.put("alipayAccount", used == null ? "" : used.get("aliAccount"));
                info.put("alipayAccountName", used == null ? "" : used.get("aliName"));
                info.put("isBindAlipay", used != null);
                info.put("isBindPaymentPwd", payPasswords.containsKey(uid));
                info.put("rateVo", rate);
                return ok(info);
            }
            case "withDraw/findList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] p : CASH_PRODUCTS) {
                    Map<String, Object> prod = new LinkedHashMap<>();
                    prod.put("cashProdId", p[0]);
                    prod.put("cashProdName", p[1]);
                    prod.put("cashNum", p[2]);
                    prod.put("diamondNum", p[3]);
                    list.add(prod);
                }
                return ok(list);
            }
            case "withDraw/withDrawCashV2": {
                Map<String, Object> refused = checkPayPassword(uid, q.get("paymentPwd"));
                if (refused != null) return refused;
                Object[] prod = null;
                for (Object[] p : CASH_PRODUCTS) {
                    if (((Long) p[0]) == parseLong(q.get("pid"))) prod = p;
                }
                if (prod == null) return error(404, "no such withdrawal product");
                Map<String, Object> used = usedAli(uid);
                if (used == null || !used.get("aliAccount").equals(q.get("alipayAccount"))) {
                    return error(400, "no such Alipay account bound");
                }
                double taken = (Double) prod[3];
                if (wallet.diamonds(uid) < taken) return error(2103, "not enough earnings");
                wallet.setDiamonds(uid, wallet.diamonds(uid) - taken);
                double money = (Double) prod[2] * (1 - WITHDRAW_FEE_RATE);
                bill(uid, 5, 0, taken, money);
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("alipayAccount", used.get("aliAccount"));
                record.put("uid", uid);
                record.put("money", Math.round(money));
                record.put("diamondNum", taken);
                record.put("createTime", System.currentTimeMillis());
                withdrawals.computeIfAbsent(uid, k -> new ArrayList<>()).add(record);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("diamondNum", wallet.diamonds(uid));
                return ok(info);
            }
            case "user/ali/withdraw/list": {
                // the withdrawals to an account on the day beginTime starts, newest first, and all it was paid
                long begin = startOfDay(parseLong(q.get("beginTime")));
                List<Map<String, Object>> day = new ArrayList<>();
                long amount = 0;
                for (Map<String, Object> w : withdrawals.getOrDefault(uid, List.of())) {
                    if (!w.get("alipayAccount").equals(q.get("aliAccount"))) continue;
                    amount += (Long) w.get("money");
                    long time = (Long) w.get("createTime");
                    if (time >= begin && time < begin + 24 * 3600 * 1000L) day.add(0, w);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("withdrawList", page(day, q.get("pageNo"), q.get("pageSize")));
                data.put("amount", amount);
                return ok(data);
            }
            case "billrecord/get": {
                int type = (int) parseLong(q.get("type"));
                // the records of that type up to the end of the day asked for, newest first
                long date = parseLong(q.get("date"));
                long end = date <= 0 ? Long.MAX_VALUE : startOfDay(date) + 24 * 3600 * 1000L;
                List<Bill> mine = new ArrayList<>();
                for (Bill b : bills.getOrDefault(uid, List.of())) {
                    if (b.type == type && b.recordTime < end) mine.add(0, b);
                }
                // one map a day, keyed by the day's start (epoch millis), newest first
                Map<String, List<Map<String, Object>>> days = new LinkedHashMap<>();
                for (Bill b : page(mine, q.get("pageNo"), q.get("pageSize"))) {
                    long day = startOfDay(b.recordTime);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("objType", b.type);
                    info.put("goldNum", b.goldNum);
                    info.put("diamondNum", b.diamondNum);
                    info.put("money", b.money);
                    info.put("recordTime", b.recordTime);
                    days.computeIfAbsent(String.valueOf(day), k -> new ArrayList<>()).add(info);
                }
                List<Map<String, Object>> billList = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> e : days.entrySet()) {
                    billList.add(Map.of(e.getKey(), e.getValue()));
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("billList", billList);
                return ok(data);
            }
            case "fans/fanslist": {
                List<Map<String, Object>> fans = new ArrayList<>();
                for (long fan : wallet.followers(uid)) {
                    AppServer.Account account = accountsByUid.get(fan);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("uid", account.uid);
                    info.put("nick", account.nick);
                    info.put("avatar", account.avatar);
                    info.put("gender", account.gender);
                    info.put("status", wallet.follows(uid, fan)); // followed back
                    fans.add(info);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("fansList", page(fans, q.get("pageNo"), q.get("pageSize")));
                return ok(data);
            }
            case "user/privacy/save": {
                if (!accountsByUid.containsKey(uid)) return error(404, "no such user");
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("uid", uid);
                info.put("oneKeyProtection", Boolean.parseBoolean(q.get("oneKeyProtection")));
                info.put("chatProtection", Boolean.parseBoolean(q.get("assault")));
                info.put("commentProtection", Boolean.parseBoolean(q.get("followList")));
                info.put("atProtection", Boolean.parseBoolean(q.get("free")));
                info.put("visitProtection", Boolean.parseBoolean(q.get("follow")));
                privacy.put(uid, info);
                return ok(null);
            }
            case "user/privacy/get":
                // the switches saved; a user who saved none has AppServerScreens' defaults
                return privacy.containsKey(uid) ? ok(privacy.get(uid)) : null;
            default:
                return null;
        }
    }

    private Map<String, Object> usedAli(long uid) {
        for (Map<String, Object> a : aliAccounts.getOrDefault(uid, List.of())) {
            if (Boolean.TRUE.equals(a.get("used"))) return a;
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static long startOfDay(long millis) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())
                .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private Map<String, Object> checkPayPassword(long uid, String sent) {
        String set = payPasswords.get(uid);
        if (set == null) return error(400, "no payment password set");
        return set.equals(decrypt(sent)) ? null : error(400, "wrong payment password");
    }

    private void bill(long uid, int type, double gold, double diamonds, double money) {
        Bill b = new Bill();
        b.type = type;
        b.goldNum = gold;
        b.diamondNum = diamonds;
        b.money = money;
        b.recordTime = System.currentTimeMillis();
        bills.computeIfAbsent(uid, k -> new ArrayList<>()).add(b);
    }

    private Map<String, Object> purse(long uid) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", uid);
        info.put("goldNum", wallet.gold(uid));
        info.put("diamondNum", wallet.diamonds(uid));
        info.put("chargeGoldNum", wallet.gold(uid));
        return ok(info);
    }

    /** A password as the app sends it (DES and Base64 with the key shared with the app), or null. */
    private static String decrypt(String sent) {
        try {
            return sent == null ? null : DesCipher.decrypt(sent);
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
