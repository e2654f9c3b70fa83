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
    private final String smsCode;
    /** The rooms this server keeps: AppServerRoom answers their endpoints. */
    public final AppServerRoom rooms = new AppServerRoom();
    private String method;
    private HttpServer server;
    private long nextUid = 100001;

    /** smsCode: the code that the SMS gateway delivers, or null for a random one (printed). */
    public AppServer(String smsCode) {
        this.smsCode = smsCode;
    }

    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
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
                String code = smsCode != null ? smsCode : String.format("%06d", random.nextInt(1000000));
                pendingCodes.put(q.get("phone"), code);
                System.out.println("SMS to " + q.get("phone") + ": " + code);
                return ok(null);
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
                Map<String, Object> room = rooms.answer(method, path, q);
                return room != null ? room : error(404, "unknown endpoint " + path);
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
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), query);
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
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
