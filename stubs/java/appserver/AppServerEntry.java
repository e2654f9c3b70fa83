// Stand-in for the app's REST server, which can't be had (part "entry"): the endpoints of the app's entry
// points from outside (the push registration), the login extras and the remaining areas, on this server's
// own state. AppServer hands it the paths it does not answer itself, with the raw body under "" and the
// pubUid header; it answers null for a path that is not its own.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AppServerEntry {

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final Random random = new Random();
    /** The push registration id each uid's device bound (jpush/bind), removed at its logout. */
    private final Map<Long, String> pushIds = new HashMap<>();

    AppServerEntry(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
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
            case "random/room": {
                // an open room other than the caller's, picked at random: its owner's uid
                List<Long> open = new ArrayList<>();
                for (long owner : accountsByUid.keySet()) {
                    Map<String, Object> room = rooms.room(owner);
                    if (owner != caller && room != null && Boolean.TRUE.equals(room.get("valid"))) open.add(owner);
                }
                return open.isEmpty() ? error(404, "no room is open") : ok(String.valueOf(open.get(random.nextInt(open.size()))));
            }
            default:
                return null;
        }
    }
}
