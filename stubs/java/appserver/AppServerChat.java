// Stand-in for the app's REST server, which can't be had (part "chat"): the endpoints of the private
// chat screens, on this server's own state. A blacklist change is also handed to the IM stand-in, as
// the real server syncs it to the IM cloud. AppServer hands it the paths it does not answer itself.
package appserver;

import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import com.netease.nimlib.sdk.NimCore;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppServerChat {

    /** Who each uid has blocked. */
    private final Map<Long, Set<Long>> blocked = new HashMap<>();

    /** A test's own look: whether owner has blocked target. */
    public synchronized boolean isBlocked(long owner, long target) {
        return blocked.getOrDefault(owner, new HashSet<>()).contains(target);
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        switch (path) {
            case "black/setBlackRelation": {
                long owner = parseLong(q.get("accId"));
                long target = parseLong(q.get("targetAcc"));
                boolean black = "1".equals(q.get("value"));
                Set<Long> set = blocked.computeIfAbsent(owner, k -> new HashSet<>());
                if (black) set.add(target); else set.remove(target);
                NimCore.setBlack(String.valueOf(owner), String.valueOf(target), black);
                return ok(null);
            }
            default:
                return null;
        }
    }
}
