// Stand-in for the app's REST server, which can't be had: a small HTTP server on this machine that
// keeps its own accounts and answers the endpoints of the start chain (client/init, the phone-number
// login code and login, oauth/token, oauth/ticket, user/get, the market-review flag and the login
// screen's tips) in the server's envelope
// {"code", "message", "data"}. VoiceApplication reaches it through the "voice.server" setting.
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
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
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accountsByPhone = new HashMap<>();
    private final Map<Long, Account> accountsByUid = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>();
    public final AppServerScreens screens = new AppServerScreens(accountsByUid);
    public final AppServerMedia media = new AppServerMedia(accountsByUid);
    private final String smsCode;
    /** The rooms this server keeps: AppServerRoom answers their endpoints. */
    public final AppServerRoom rooms = new AppServerRoom();
    private HttpServer server;
    /**
     * The port of the first server of this process: the app makes its HTTP client once per process, against
     * the first address it is given, so a later server (the next test class) takes the same port.
     */
    private static int port;
    private long nextUid = 100001;

    /** smsCode: the code that the SMS gateway delivers, or null for a random one (printed). */
    public AppServer(String smsCode) {
        this.smsCode = smsCode;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        port = server.getAddress().getPort();
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        server.stop(0);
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
        switch (path) {
            case "client/init":
                return ok(new HashMap<>());
            case "version/marketVerify":
                // no version of this server is under a market's review
                return ok(false);
            case "login/tips": {
                Map<String, Object> tips = new LinkedHashMap<>();
                tips.put("tips", "");
                tips.put("showWechat", false);
                tips.put("showQq", false);
                return ok(tips);
            }
            case "sms/login/code": {
                String code = smsCode != null ? smsCode : String.format("%05d", random.nextInt(100000));
                pendingCodes.put(q.get("phone"), code);
                System.out.println("SMS to " + q.get("phone") + ": " + code);
                Map<String, Object> sent = ok(null);
                sent.put("message", "verification code sent");
                return sent;
            }
            case "acc/login/code": {
                String phone = q.get("phone");
                String code = pendingCodes.get(phone);
                if (code == null || !code.equals(q.get("smsCode"))) {
                    return error(400, "wrong verification code");
                }
                pendingCodes.remove(phone);
                return ok(accountInfo(login(findOrMake(phone))));
            }
            case "oauth/token": {
                Account account = accountsByPhone.get(q.get("username") != null ? q.get("username") : q.get("phone"));
                if (account == null || account.password == null || !account.password.equals(q.get("password"))) {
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
            // MainActivity's first screen (the home tab). This server holds no rooms, banners, games,
            // recommended media, red packets or families, so each list it asks for is empty.
            case "home/v5/getFirstPageBanner": {
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("topBanners", List.of());
                banner.put("firstPageBannerVos", List.of());
                banner.put("firstPageTabVos", List.of());
                return ok(banner);
            }
            case "home/v8/get/recommend":
            case "recommendAnchor/homePage":
            case "room/lover/matching/room/list":
                return ok(List.of());
            case "home/v6/hotTab/room/listV2":
                return ok(Map.of("firstTabRoomVos", List.of()));
            case "home/v8/recommend/audio/list":
            case "home/v8/recommend/video/list":
                return ok(Map.of("isLastPage", true, "list", List.of()));
            case "g/recommendRoomGame/listV2":
                return ok(Map.of("banner", "", "gameList", List.of()));
            case "opusVideo/red/point":
                // no new video since the user last looked
                return ok(false);
            case "dayofLove/page":
                return ok(Map.of("anchorFlag", false));
            case "redPacket/homeRedpacketMsg":
                return ok(Map.of("hasRedpacket", false));
            case "family/userFamily":
                // the user has entered no family
                return ok(null);
            case "family/customservice":
                return ok(Map.of());
            case "user/get": {
                Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null) {
                    return error(404, "no such user");
                }
                Map<String, Object> user = new LinkedHashMap<>();
                user.put("uid", account.uid);
                user.put("erbanNo", account.uid);
                user.put("nick", account.nick);
                user.put("avatar", account.avatar);
                user.put("phone", account.phone);
                user.put("isBindPhone", true);
                user.put("isBindPasswd", account.password != null);
                return ok(user);
            }
            default:
                Map<String, Object> room = rooms.answer(path, q);
                if (room != null) return room;
                Object mediaAnswer = media.answer(path, q);
                return mediaAnswer != null ? mediaAnswer : screens.answer(path, q);
        }
    }

    private Account login(Account account) {
        account.accessToken = token();
        return account;
    }

    private Map<String, Object> accountInfo(Account account) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", account.uid);
        info.put("access_token", account.accessToken);
        info.put("netEaseToken", account.accessToken);
        return info;
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("data", data);
        result.put("timestamp", System.currentTimeMillis());
        return result;
    }

    private static Map<String, Object> error(int code, String message) {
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
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
