// Stand-in for the app's REST server, which can't be had: a small HTTP server on this machine that
// keeps its own accounts and answers the endpoints of the start chain (client/init from its client
// configuration, the phone-number
// login code and login, oauth/token, oauth/ticket, user/get, the market-review flag and the login
// screen's tips), the account jobs (codes for other purposes, password set, change and reset, phone
// binding, logout, random and updated profiles, interest tags) and the daily sign-in in the server's envelope
// {"code", "message", "data"}. VoiceApplication reaches it through the "voice.server" setting.
package appserver;

import com.google.gson.Gson;
import crypto.DesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    /** One account: made by the first login of its phone number. */
    public static class Account {
        public long uid;
        public String phone;
        public String password;
        public String nick;
        public String avatar;
        public String accessToken;
        public String ticket;
        /** The token of the chat-room IM's login (AppServerLongLink), made by each login. */
        public String userToken;
        public int gender;
        public String birthStr;
        public String signture;
        public String userDesc;
        /** The interest tags the account chose (user/v3/update/recommend/tag). */
        public List<String> tags = new ArrayList<>();
        /** Daily sign-in: the days signed in a row in the 7-day cycle, and the day (epoch day) of the last. */
        public int signDays;
        public long lastSignDay = Long.MIN_VALUE;
        /** Teen mode is on (user/openOrClose, AppServerExtras). */
        public boolean parentMode;
        /** An anchor (the greetings in a private chat are theirs to send). */
        public boolean anchor;
        /** A super admin of the platform (platformRole 1), who may run any room (AppServerRoomTypes). */
        public boolean superAdmin;
        /** An anchor of a union (defUser 8), whose push settings AppServerAnchor keeps. */
        public boolean unionAnchor;
        /** Made by its first login, until it receives the new-user package (AppServerEntry). */
        public boolean newUser;
        /** What user/get tells of the account's online status: 1 shown (online), 0 hidden (userInfo/onlineShowSet). */
        public int onlineStatus;
    }

    /** The interest tags this server offers. */
    private static final String[] TAGS = {"Music", "Games", "Stories", "Chat", "Sleep", "ASMR", "Singing", "Friends"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<Long, Account> accountsByUid = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    public final AppServerScreens screens = new AppServerScreens(accountsByUid);
    public final AppServerMedia media = new AppServerMedia(accountsByUid, screens);
    public final AppServerComments comments = new AppServerComments(accountsByUid, media);
    public final AppServerChat chat = new AppServerChat();
    /** The rooms this server keeps: AppServerRoom answers their endpoints. */
    public final AppServerRoom rooms = new AppServerRoom(accountsByUid, screens);
    public final AppServerExtras extras = new AppServerExtras(accountsByUid, rooms);
    /** The home page's room tabs, followed and collected rooms, and the footprints. */
    public final AppServerHome home = new AppServerHome(accountsByUid, rooms, screens, media);
    /** The room rankings, computed from the gifts AppServerRoom records. */
    public final AppServerRoomRank roomRank = new AppServerRoomRank(accountsByUid, rooms);
    public final AppServerStore store = new AppServerStore(screens);
    public final AppServerMoments moments = new AppServerMoments(accountsByUid, screens, rooms);
    public final AppServerWallet wallet = new AppServerWallet(accountsByUid, screens, pendingCodes);
    public final AppServerProfile profile = new AppServerProfile(accountsByUid, rooms);
    public final AppServerEntry entry = new AppServerEntry(accountsByUid, rooms, screens);
    /** The file host of the works' sound (their urls), started with this server. */
    private final AppServerFiles files = new AppServerFiles(media::file);
    private final String smsCode;
    /** The chat-room IM server of the long link, started by tests that need it. */
    public final AppServerLongLink longLink = new AppServerLongLink(accountsByUid, rooms);
    {
        screens.roomSearch = extras::searchRooms;
        extras.wallet = screens;
        extras.longLink = longLink;
        extras.media = media;
        rooms.longLink = longLink;
        profile.extras = extras;
        moments.profile = profile;
        media.rooms = rooms;
        media.longLink = longLink;
    }
    /** The room events (PK ...), pushed to the rooms over the long link. */
    public final AppServerRoomEvents roomEvents = new AppServerRoomEvents(accountsByUid, rooms, longLink, screens);
    /** The room types and the super admins' control of rooms (AppServerRoomTypes). */
    public final AppServerRoomTypes roomTypes = new AppServerRoomTypes(accountsByUid, rooms, longLink);
    /** The couple cards: relation gifts sent in a room and their receivers' answers. */
    public final AppServerCouples couples = new AppServerCouples(accountsByUid, screens, profile);
    /** The room jobs of anchors: the live notice, the daily tasks, a union anchor's push settings. */
    public final AppServerAnchor anchor = new AppServerAnchor(accountsByUid, rooms, longLink);
    /** The CP-match rooms: their queues, rounds, lamps, picks, matches and the anchors called to them. */
    public final AppServerMatchRoom matchRoom = new AppServerMatchRoom(accountsByUid, rooms, home, longLink, screens);
    /** The families, the applications to join them and their owners' answers. */
    public final AppServerFamilies families = new AppServerFamilies(accountsByUid);
    private String method;
    private HttpServer server;
    /**
     * The port of the first server of this process: the app makes its HTTP client once per process, against
     * the first address it is given, so a later server (the next test class) takes the same port.
     */
    private static int port;
    private long nextUid = 100001;
    /**
     * The client configuration that client/init hands out (InitInfo's fields the app reads); a test may change
     * an entry. Rooms may be opened, the rooms' chat room is the long link's (sdkType 2), earnings exchange
     * into coins at AppServerWallet's rate, the room's faces are AppServerRoom's (put in at the start: their pictures are under this server's address), and no captcha, anti-spam or report service is on.
     */
    public final Map<String, Object> clientConfig = new LinkedHashMap<>(Map.of(
            "roomSwitch", true, "sdkType", 2, "exchangeGoldRate", AppServerWallet.EXCHANGE_RATE,
            "captchaSwitch", false, "yiDunSwitch", false, "shuMeiSwitch", false, "reportSwitch", false));

    /** smsCode: the code that the SMS gateway delivers, or null for a random one (printed). */
    public AppServer(String smsCode) {
        this.smsCode = smsCode;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        clientConfig.put("faceJson", Map.of("json", AppServerRoom.facesJson()));
        files.start();
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        server.stop(0);
        files.stop();
    }

    /** The account of a phone number, or null. */
    public synchronized Account account(String phone) {
        return accountsByPhone.get(phone);
    }

    /** Makes or finds the account of a phone number, with the profile that the profile screens complete. */
    public synchronized Account register(String phone, String nick, String avatar) {
        Account account = findOrMake(phone);
        account.nick = nick;
        account.avatar = avatar;
        com.netease.nimlib.sdk.NimCore.setNick(String.valueOf(account.uid), nick);
        return account;
    }

    private Account findOrMake(String phone) {
        Account account = accountsByPhone.get(phone);
        if (account == null) {
            account = new Account();
            account.uid = nextUid++;
            account.phone = phone;
            accountsByPhone.put(phone, account);
            accountsByUid.put(account.uid, account);
        }
        return account;
    }

    private synchronized Object answer(String path, Map<String, String> q) {
        home.observe(path, q);
        switch (path) {
            case "client/init": {
                Map<String, Object> init = new LinkedHashMap<>(clientConfig);
                init.put("currentTime", String.valueOf(System.currentTimeMillis()));
                return ok(init);
            }
            case "login/tips": {
                Map<String, Object> tips = new LinkedHashMap<>();
                tips.put("tips", "");
                // WeChat and QQ login are offered (their SDKs' stand-ins grant no login)
                tips.put("showWechat", true);
                tips.put("showQq", true);
                return ok(tips);
            }
            case "sms/login/code":
            case "sms/login/code/voice": {
                // the login code by SMS, or read out in a phone call
                boolean voice = path.endsWith("/voice");
                String code = smsCode != null ? smsCode : String.format("%05d", random.nextInt(100000));
                pendingCodes.put(q.get("phone"), code);
                System.out.println((voice ? "Voice call to " : "SMS to ") + q.get("phone") + ": " + code);
                Map<String, Object> sent = ok(null);
                sent.put("message", voice ? "you will get a call with the code" : "verification code sent");
                return sent;
            }
            case "acc/login/code": {
                String phone = q.get("phone");
                String code = pendingCodes.get(phone);
                if (code == null || !code.equals(q.get("smsCode"))) {
                    return error(400, "wrong verification code");
                }
                pendingCodes.remove(phone);
                boolean made = !accountsByPhone.containsKey(phone);
                findOrMake(phone).newUser |= made;
                return ok(accountInfo(login(findOrMake(phone))));
            }
            case "oauth/token": {
                Account account = accountsByPhone.get(q.get("username") != null ? q.get("username") : q.get("phone"));
                if (account == null || account.password == null || !account.password.equals(decrypt(q.get("password")))) {
                    return error(401, "wrong phone number or password");
                }
                return ok(accountInfo(login(account)));
            }
            case "oauth/ticket": {
                for (Account account : accountsByUid.values()) {
                    if (account.accessToken != null && account.accessToken.equals(q.get("access_token"))) {
                        account.ticket = token();
                        Map<String, Object> ticket = new LinkedHashMap<>();
                        ticket.put("ticket", account.ticket);
                        ticket.put("expiresIn", 7 * 24 * 3600);
                        return ok(Map.of("tickets", List.of(ticket)));
                    }
                }
                return error(401, "invalid access token");
            }
            case "version/getNewestVersion": {
                // the newest version is the one asking: online, nothing to update to
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("updateVersion", q.get("appVersion"));
                version.put("updateOs", q.get("os"));
                version.put("updateStatus", 1);
                version.put("updateCounts", 0);
                return ok(version);
            }
            // MainActivity's first screen (the home tab). The room lists hold the open rooms that
            // AppServerRoom keeps; this server holds no banners, games, recommended media or red packets,
            // so each other list it asks for is empty.
            case "home/v5/getFirstPageBanner": {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("topBanners", List.of());
                banner.put("firstPageBannerVos", List.of());
                // the home page's room tabs (type 11) are the home part's
                banner.put("firstPageTabVos", "11".equals(q.get("type")) ? home.roomTabs() : List.of());
                return ok(banner);
            }
            case "home/v8/get/recommend":
                return ok(List.of());
            case "recommendAnchor/homePage":
                return ok(home.openRooms());
            case "home/v6/hotTab/room/listV2":
                return ok(Map.of("firstTabRoomVos", home.openRooms()));
            case "g/recommendRoomGame/listV2":
                return ok(Map.of("banner", "", "gameList", List.of()));
            case "opusVideo/red/point":
                // no new video since the user last looked
                return ok(false);
            case "redPacket/homeRedpacketMsg":
                return ok(Map.of("hasRedpacket", false));
            case "family/customservice":
                return ok(Map.of());
            case "user/get": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null) {
                    return error(404, "no such user");
                }
                return ok(userGet(account));
            }
            case "user/list": {
                // the users of the uids given (comma-separated) that this server holds, in that order
                List<Map<String, Object>> users = new ArrayList<>();
                for (String uid : q.getOrDefault("uids", "").split(",")) {
                    Account account = accountsByUid.get(parseLong(uid));
                    if (account != null) users.add(user(account));
                }
                return ok(users);
            }
            // §1 account jobs: codes by SMS for the other purposes (type: reset password 3, bind phone 4),
            // password set, change and reset, phone binding, logout, profile completion and edits.
            case "sms/code": {
                String code = smsCode != null ? smsCode : String.format("%05d", random.nextInt(100000));
                pendingCodes.put(q.get("phone"), code);
                System.out.println("SMS to " + q.get("phone") + ": " + code);
                return ok("verification code sent");
            }
            case "sms/verify": {
                String code = pendingCodes.get(q.get("mobile"));
                if (code == null || !code.equals(q.get("code"))) {
                    return error(400, "wrong verification code");
                }
                pendingCodes.remove(q.get("mobile"));
                return ok("verified");
            }
            case "acc/pwd/reset": {
                Account account = accountsByPhone.get(q.get("phone"));
                String code = pendingCodes.get(q.get("phone"));
                if (account == null) {
                    return error(404, "no account with this phone number");
                }
                if (code == null || !code.equals(q.get("smsCode"))) {
                    return error(400, "wrong verification code");
                }
                String pwd = decrypt(q.get("newPwd"));
                if (pwd == null) {
                    return error(400, "password missing");
                }
                pendingCodes.remove(q.get("phone"));
                account.password = pwd;
                return ok("password reset");
            }
            case "acc/pwd/set":
            case "acc/pwd/modify": {
                Account account = "acc/pwd/set".equals(path) ? accountsByUid.get(parseLong(q.get("uid")))
                        : accountsByPhone.get(q.get("phone"));
                if (account == null || account.ticket == null || !account.ticket.equals(q.get("ticket"))) {
                    return error(401, "invalid ticket");
                }
                if ("acc/pwd/modify".equals(path)
                        && (account.password == null || !account.password.equals(decrypt(q.get("pwd"))))) {
                    return error(400, "wrong password");
                }
                String pwd = decrypt(q.get("newPwd"));
                if (pwd == null) {
                    return error(400, "password missing");
                }
                account.password = pwd;
                return ok("password saved");
            }
            case "user/isBindPhone": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                return account != null && account.phone != null ? ok("bound") : error(404, "no phone bound");
            }
            case "withDraw/phone": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                String phone = q.get("phone");
                String code = pendingCodes.get(phone);
                if (account == null || account.ticket == null || !account.ticket.equals(q.get("ticket"))) {
                    return error(401, "invalid ticket");
                }
                if (code == null || !code.equals(q.get("code"))) {
                    return error(400, "wrong verification code");
                }
                Account holder = accountsByPhone.get(phone);
                if (holder != null && holder != account) {
                    return error(400, "this phone number is bound to another account");
                }
                pendingCodes.remove(phone);
                if (account.phone != null) {
                    accountsByPhone.remove(account.phone);
                }
                account.phone = phone;
                accountsByPhone.put(phone, account);
                return ok("phone bound");
            }
            case "acc/logout": {
                for (Account account : accountsByUid.values()) {
                    if (account.accessToken != null && account.accessToken.equals(q.get("access_token"))) {
                        account.accessToken = null;
                        account.ticket = null;
                        return ok("logged out");
                    }
                }
                return error(401, "invalid access token");
            }
            case "user/v3/recommend/tag": {
                // the server's tags, each marked when the asking account (the pubUid header) chose it
                Account account = accountsByUid.get(parseLong(q.get("pubUid")));
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 0; i < TAGS.length; i++) {
                    Map<String, Object> tag = new LinkedHashMap<>();
                    tag.put("tagId", i + 1);
                    tag.put("tagName", TAGS[i]);
                    tag.put("selected", account != null && account.tags.contains(TAGS[i]));
                    tags.add(tag);
                }
                return ok(tags);
            }
            case "user/v3/update/recommend/tag": {
                Account account = accountsByUid.get(parseLong(q.get("pubUid")));
                if (account == null) {
                    return error(401, "not logged in");
                }
                String[] chosen = gson.fromJson(q.get("tags"), String[].class);
                account.tags = new ArrayList<>(List.of(chosen == null ? new String[0] : chosen));
                return ok(null);
            }
            // §16 daily sign-in: 7 days in a row, one reward a day; a missed day starts the cycle again
            case "sign/rewardTodayNotice": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null) {
                    return error(404, "no such user");
                }
                long today = LocalDate.now().toEpochDay();
                int signed = account.lastSignDay >= today - 1 ? account.signDays : 0;
                List<Map<String, Object>> days = new ArrayList<>();
                for (int day = 1; day <= 7; day++) {
                    Map<String, Object> reward = new LinkedHashMap<>();
                    reward.put("signRewardConfigId", day);
                    reward.put("signRewardName", signReward(day));
                    reward.put("signDays", day);
                    reward.put("icon", "http://127.0.0.1:" + port + "/sign/day" + day + ".png");
                    reward.put("isReceive", day <= signed ? 1 : 0);
                    days.add(reward);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("signList", days);
                info.put("todayIsSign", account.lastSignDay == today);
                info.put("totalRewardStatus", 0);
                return ok(info);
            }
            case "sign/sign": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null) {
                    return error(404, "no such user");
                }
                long today = LocalDate.now().toEpochDay();
                if (account.lastSignDay == today) {
                    return error(400, "already signed in today");
                }
                account.signDays = account.lastSignDay == today - 1 && account.signDays < 7 ? account.signDays + 1 : 1;
                account.lastSignDay = today;
                if (account.signDays < 7) {
                    // the day's coins go into the wallet (signReward names them)
                    screens.setGold(account.uid, screens.gold(account.uid) + account.signDays * 10);
                }
                Map<String, Object> sign = new LinkedHashMap<>();
                sign.put("signDays", account.signDays);
                sign.put("name", signReward(account.signDays));
                sign.put("icon", "http://127.0.0.1:" + port + "/sign/day" + account.signDays + ".png");
                return ok(sign);
            }
            case "mission/hasReceive": {
                // the task entry's mark: today's sign-in reward is still to be received
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                return account == null ? error(404, "no such user") : ok(account.lastSignDay != LocalDate.now().toEpochDay());
            }
            case "user/v4/random": {
                // a nick per gender from the server's name lists, with a number, and the default avatars
                String[] female = {"Lily", "Mia", "Yun", "Ava"};
                String[] male = {"Leo", "Kai", "Jun", "Max"};
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("femaleNick", female[random.nextInt(female.length)] + random.nextInt(1000));
                info.put("femaleAvatar", "http://127.0.0.1:" + port + "/avatar/female.png");
                info.put("maleNick", male[random.nextInt(male.length)] + random.nextInt(1000));
                info.put("maleAvatar", "http://127.0.0.1:" + port + "/avatar/male.png");
                return ok(info);
            }
            case "user/v2/update": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null || account.ticket == null || !account.ticket.equals(q.get("ticket"))) {
                    return error(401, "invalid ticket");
                }
                if (q.get("nick") != null) account.nick = q.get("nick");
                if (q.get("nick") != null) com.netease.nimlib.sdk.NimCore.setNick(String.valueOf(account.uid), account.nick);
                if (q.get("avatar") != null) account.avatar = q.get("avatar");
                if (q.get("gender") != null) account.gender = (int) parseLong(q.get("gender"));
                if (q.get("birth") != null) account.birthStr = q.get("birth");
                if (q.get("signture") != null) account.signture = q.get("signture");
                if (q.get("userDesc") != null) account.userDesc = q.get("userDesc");
                return ok(userGet(account));
            }
            case "userInfo/onlineShowSet": {
                // the settings' switch "Show my online status", which user/get then tells
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null) return error(404, "no such user");
                account.onlineStatus = "1".equals(q.get("onlineShow")) ? 1 : 0;
                return ok(null);
            }
            case "new/noble/hideenter":
                // the settings' switch "Enter rooms invisibly": accepted (user/get carries no noble info to tell it back)
                return accountsByUid.containsKey(parseLong(q.get("uid"))) ? ok(null) : error(404, "no such user");
            default:
                Map<String, Object> room = roomEvents.answer(path, q);
                if (room != null) return room;
                if ((room = couples.answer(path, q)) != null) return room;
                if ((room = anchor.answer(path, q)) != null) return room;
                if ((room = matchRoom.answer(method, path, q)) != null) return room;
                room = rooms.answer(method, path, q);
                if (room != null && "gift/v2/send".equals(path) && Integer.valueOf(200).equals(room.get("code"))) {
                    longLink.giftSent(parseLong(q.get("roomUid")), (Map<String, Object>) room.get("data"));
                    roomEvents.giftSent(q);
                    anchor.giftSent(q);
                    matchRoom.giftSent(q);
                    moments.giftSent(q, (Map<String, Object>) room.get("data"));
                }
                if (room != null && path.matches("room/(update(ByAdmin)?|(leave/mode|gift/value)/(open|close))")
                        && Integer.valueOf(200).equals(room.get("code"))) {
                    // the room's settings changed: its members are told as the app reads a room change
                    longLink.roomInfoUpdated(((Number) rooms.room(parseLong(q.getOrDefault("roomUid", q.get("uid")))).get("roomId")).longValue());
                }
                if (room != null && path.matches("room/(set|un)Manager") && Integer.valueOf(200).equals(room.get("code"))) longLink.managerChanged(parseLong(q.get("roomUid")), parseLong(q.get("targetUid")), path.endsWith("setManager"));
                if (room != null) return room;
                if ((room = longLink.answer(path, q)) != null) return room;
                if ((room = roomTypes.answer(path, q)) != null) return room;
                if ((room = roomRank.answer(path, q)) != null) return room;
                if ((room = extras.answer(path, q)) != null) return room;
                if ((room = store.answer(path, q)) != null) return room;
                if ((room = chat.answer(path, q)) != null) return room;
                if ((room = families.answer(path, q)) != null) return room;
                if ((room = moments.answer(path, q)) != null) return room;
                if ((room = wallet.answer(path, q)) != null) return room;
                if ((room = profile.answer(path, q)) != null) return room;
                if ((room = entry.answer(path, q)) != null) return room;
                if ((room = home.answer(path, q)) != null) return room;
                Object comment = comments.answer(path, q);
                if (comment != null) return comment;
                Object mediaAnswer = media.answer(path, q);
                return mediaAnswer != null ? mediaAnswer : screens.answer(path, q);
        }
    }

    /** The reward of a day of the sign-in cycle. */
    private static String signReward(int day) {
        return day == 7 ? "Prize wheel" : (day * 10) + " coins";
    }

    /** user/get's account: user()'s, with the payment password set, the follow and fans counts, the private photos, the relationships held and the medals lit. */
    private Map<String, Object> userGet(Account account) {
        Map<String, Object> user = user(account);
        user.put("isBindPaymentPwd", wallet.hasPayPassword(account.uid));
        user.put("followNum", screens.following(account.uid).size());
        user.put("fansNum", screens.followers(account.uid).size());
        user.put("privatePhoto", profile.photos(account.uid));
        user.put("relationVos", profile.relations(account.uid));
        user.put("honorCount", extras.medals(account.uid).size());
        return user;
    }

    /** An account as user/get answers it (the chat room's members and messages carry it too, as their "userInfo"). */
    static Map<String, Object> user(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.put("erbanNo", account.uid);
        user.put("nick", account.nick);
        user.put("avatar", account.avatar);
        user.put("gender", account.gender);
        user.put("birthStr", account.birthStr);
        user.put("signture", account.signture);
        user.put("userDesc", account.userDesc);
        user.put("phone", account.phone);
        user.put("isBindPhone", account.phone != null);
        user.put("isBindPasswd", account.password != null);
        user.put("parentMode", account.parentMode);
        user.put("anchor", account.anchor);
        user.put("platformRole", account.superAdmin ? 1 : 0);
        if (account.unionAnchor) user.put("defUser", 8);
        user.put("newUser", account.newUser);
        if (account.onlineStatus != 0) user.put("onlineStatus", account.onlineStatus);
        // a new account's wealth and charm levels
        user.put("userLevelVo", Map.of("experLevelSeq", 1, "charmLevelSeq", 1));
        return user;
    }

    private Account login(Account account) {
        account.accessToken = token();
        account.userToken = token();
        return account;
    }

    private Map<String, Object> accountInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("access_token", account.accessToken);
        info.put("netEaseToken", account.accessToken);
        info.put("userToken", account.userToken);
        return info;
    }

    /** A password as the app sends it (DES and Base64 with the key shared with the app), or null. */
    private static String decrypt(String sent) {
        try {
            return sent == null ? null : DesCipher.decrypt(sent);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    /** This server's address, as the app is given it. */
    static String address() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The answer forms and the number reading that every part of this server shares. */
    static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** One page (numbered from 1) of a list. */
    static <T> List<T> page(List<T> list, String pageNo, String pageSize) {
        int page = (int) Math.max(1, parseLong(pageNo));
        int size = (int) Math.max(1, parseLong(pageSize));
        return new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("data", data);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    static Map<String, Object> error(int code, String message) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("message", message);
        return result;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), query);
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        parse(raw, query);
        query.put("", raw);
        query.put("pubUid", exchange.getRequestHeaders().getFirst("pubUid"));
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        method = exchange.getRequestMethod();
        byte[] body = gson.toJson(answer(path, query)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                if (eq > 0) {
                    into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            } catch (IllegalArgumentException notAForm) {
                // a body that is no form (an uploaded file's bytes): it stays under "" only
            }
        }
    }
}
