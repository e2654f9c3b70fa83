// Stand-in for the app's REST server, which can't be had (part "chat"): the endpoints of the private
// chat screens, on this server's own state: who has blocked whom, the remark names users give others, who has started a chat with whom and
// whether a user may write to another (userChat/check, from the blocks), each uid's greetings (say-hello
// voices, saved and deleted), the greetings sent to a user and the greetings a user has played. A blacklist change is also handed to the IM stand-in, as
// the real server syncs it to the IM cloud, and pushed to the blocked user (its chat asks userChat/check again). AppServer hands it the paths it does not answer itself.
package appserver;

import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import com.netease.nimlib.sdk.NimCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerChat {

    /** Who each uid has blocked. */
    private final Map<Long, Set<Long>> blocked = new HashMap<>();

    /** Each uid's greetings (sayhello/saveByUid), in the form sayhello/listUid lists them. */
    private final Map<Long, List<Map<String, Object>>> greetings = new HashMap<>();
    private int lastGreetingId;
    /** The anchors whose greeting each uid was sent (sayHelloRecord/save), and has played (sayHelloRecord/playStatusFix). */
    private final Map<Long, Set<Long>> greeted = new HashMap<>();
    private final Map<Long, Set<Long>> played = new HashMap<>();

    /** The remark names each uid gave others (user/remark/name): "uid>targetUid". */
    private final Map<String, String> remarks = new HashMap<>();

    /** Who has started a chat with whom (userChat/record): "uid>receiveUid". */
    private final Set<String> chats = new HashSet<>();

    /** A test's own look: whether uid was sent (played false) or has played (played true) a greeting of anchorUid. */
    public synchronized boolean hasGreeting(long uid, long anchorUid, boolean played) {
        return (played ? this.played : greeted).getOrDefault(uid, new HashSet<>()).contains(anchorUid);
    }

    /** A test's own look: how many greetings uid has. */
    public synchronized int greetingsOf(long uid) {
        return greetings.getOrDefault(uid, new ArrayList<>()).size();
    }

    /** A test's own look: the remark name uid gave target (null: none). */
    public synchronized String remarkOf(long uid, long target) {
        return remarks.get(uid + ">" + target);
    }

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
                // the target's chat with the owner is told to ask userChat/check again (private-chat limit changed)
                NimCore.notifyAccount(String.valueOf(target),
                        "{\"first\":87,\"second\":871,\"data\":{\"receiveUid\":" + owner + ",\"check\":true}}");
                return ok(null);
            }
            case "user/remark/name":
                remarks.put(parseLong(q.get("uid")) + ">" + parseLong(q.get("targetUid")), q.get("remarkName"));
                return ok(null);
            case "userChat/record":
                chats.add(parseLong(q.get("uid")) + ">" + parseLong(q.get("receiveUid")));
                return ok(null);
            case "userChat/check": {
                // whether the user has chatted with the receiver, and why they may not (a block either way)
                long uid = parseLong(q.get("uid"));
                long receiver = parseLong(q.get("receiveUid"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("hasChat", chats.contains(uid + ">" + receiver));
                info.put("tip", isBlocked(receiver, uid) ? "This user does not accept your messages"
                        : isBlocked(uid, receiver) ? "You have blocked this user" : "");
                return ok(info);
            }
            case "sayhello/saveByUid": {
                Map<String, Object> greeting = new LinkedHashMap<>();
                greeting.put("id", ++lastGreetingId);
                greeting.put("uid", parseLong(q.get("uid")));
                greeting.put("status", 1);
                greeting.put("voiceLength", (int) parseLong(q.get("voiceLength")));
                greeting.put("voiceUrl", q.get("voiceUrl"));
                greeting.put("textTemplate", q.get("textTemplate"));
                greetings.computeIfAbsent(parseLong(q.get("uid")), k -> new ArrayList<>()).add(greeting);
                return ok(null);
            }
            case "sayhello/del": {
                // the uid's own greeting of that id
                List<Map<String, Object>> list = greetings.getOrDefault(parseLong(q.get("uid")), new ArrayList<>());
                boolean removed = list.removeIf(g -> ((Number) g.get("id")).longValue() == parseLong(q.get("id")));
                return removed ? ok(null) : AppServer.error(404, "no such greeting");
            }
            case "sayhello/listUid": {
                List<Map<String, Object>> list = greetings.getOrDefault(parseLong(q.get("uid")), new ArrayList<>());
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("datalist", list);
                info.put("rows", list.size());
                return ok(info);
            }
            case "sayHelloRecord/status": {
                // the anchor's greeting to the user: 0 none sent, 1 sent, 2 heard
                long user = parseLong(q.get("uid"));
                long anchor = parseLong(q.get("anchorUid"));
                return ok(played.getOrDefault(user, Set.of()).contains(anchor) ? 2
                        : greeted.getOrDefault(user, Set.of()).contains(anchor) ? 1 : 0);
            }
            case "bottle/emoji/list":
                // the quick-chat emojis offered at a chat's start: this server holds none
                return ok(List.of());
            case "sayHelloRecord/save":
            case "sayHelloRecord/playStatusFix":
                (path.endsWith("save") ? greeted : played).computeIfAbsent(parseLong(q.get("uid")), k -> new HashSet<>())
                        .add(parseLong(q.get("anchorUid")));
                return ok(null);
            default:
                return null;
        }
    }
}
