// Stand-in for the app's REST server's paths of the room types and of the platform's super admins, which can't be
// had (part "room3"): closing a room (room/close, by its owner or a super admin: the room is no longer valid and
// the long link puts its members out), and a super admin's control of a room (super/room/operate, kept as the
// room's log of operations; super/room/hide; super/room/removeLimit, which takes the room's password away), and the
// blind-date room's round (room/dating/modity: a manager moves it on, 1 not started, 2 the guests talk, 3 they pick
// whom they like, 4 the picks are told, 5 the end; each change reaches the members as the room's update), the guests'
// picks (room/dating/select/heart, pushed to the room as its pick message 72/723) and their announcement by a
// manager (room/dating/announce/heart: 72/724, a match when the picked guest picked back), and its hats and VIP
// seat (room/dating/select/info: none is given here), on the state of AppServerRoom and AppServerLongLink. AppServer hands it the paths with the pubUid header (it answers null
// for a path not its own).
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerRoomTypes {

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final AppServerLongLink longLink;
    /** The super admins' operations on each room, by owner uid: the operator's uid and the operation's type. */
    private final Map<Long, List<long[]>> operations = new HashMap<>();
    /** The picks of each blind-date room's round, by room id: whom each guest picked. */
    private final Map<Long, Map<Long, Long>> picks = new HashMap<>();

    AppServerRoomTypes(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerLongLink longLink) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.longLink = longLink;
    }

    /** The super admins' operations on an owner's room, each {operator uid, type}. */
    public synchronized List<long[]> operations(long ownerUid) {
        return new ArrayList<>(operations.getOrDefault(ownerUid, List.of()));
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long me = parseLong(q.get("pubUid"));
        switch (path) {
            case "room/close": {
                // the app sends the owner's uid as uid
                Map<String, Object> room = rooms.room(parseLong(q.get("uid")));
                if (room == null) return error(404, "no such room");
                if (me != parseLong(q.get("uid")) && !superAdmin(me)) return error(403, "not the room's owner");
                room.put("valid", false);
                longLink.close(((Number) room.get("roomId")).longValue());
                return ok(null);
            }
            case "super/room/operate":
            case "super/room/hide":
            case "super/room/removeLimit": {
                Map<String, Object> room = rooms.room(parseLong(q.get("roomUid")));
                if (room == null) return error(404, "no such room");
                if (!superAdmin(me)) return error(403, "not a super admin");
                if (path.endsWith("operate")) {
                    operations.computeIfAbsent(parseLong(q.get("roomUid")), k -> new ArrayList<>())
                            .add(new long[] {me, parseLong(q.get("type"))});
                } else if (path.endsWith("hide")) {
                    room.put("hideFlag", (int) parseLong(q.get("hide")));
                } else {
                    room.put("roomPwd", "");
                }
                return ok(null);
            }
            case "room/dating/modity": {
                Map<String, Object> room = rooms.roomById(parseLong(q.get("roomId")));
                if (room == null) return error(404, "no such room");
                if (!manager(room, me)) return error(403, "not a manager of the room");
                int status = (int) parseLong(q.get("status"));
                if (status < 1 || status > 5) return error(400, "no such round " + status);
                if (status == 2) {
                    picks.remove(parseLong(q.get("roomId")));
                }
                room.put("datingStatus", status);
                longLink.roomInfoUpdated(parseLong(q.get("roomId")));
                return ok(null);
            }
            case "room/dating/select/heart": {
                long roomId = parseLong(q.get("roomId"));
                Map<String, Object> room = rooms.roomById(roomId);
                if (room == null) return error(404, "no such room");
                if (!Integer.valueOf(3).equals(room.get("datingStatus"))) return error(403, "not the time to pick");
                long uid = parseLong(q.get("uid"));
                long target = parseLong(q.get("targetUid"));
                Map<Long, Long> round = picks.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
                boolean pick = Boolean.parseBoolean(q.get("operation"));
                if (pick) {
                    round.put(uid, target);
                } else {
                    round.remove(uid, target);
                }
                Map<String, Object> data = guest(uid);
                data.put("selectUid", target);
                data.put("hasSelect", pick);
                longLink.pushCustom(roomId, 72, 723, data);
                return ok(null);
            }
            case "room/dating/announce/heart": {
                long roomId = parseLong(q.get("roomId"));
                Map<String, Object> room = rooms.roomById(roomId);
                if (room == null) return error(404, "no such room");
                if (!manager(room, me)) return error(403, "not a manager of the room");
                if (!Integer.valueOf(4).equals(room.get("datingStatus"))) return error(403, "not the time to tell the picks");
                long uid = parseLong(q.get("uid"));
                Map<Long, Long> round = picks.getOrDefault(roomId, Map.of());
                Long target = round.get(uid);
                if (target == null) return error(404, "this guest picked no one");
                Map<String, Object> data = guest(uid);
                Map<String, Object> picked = guest(target);
                data.put("selectUid", target);
                data.put("heartNick", picked.get("nick"));
                data.put("heartAvatar", picked.get("avatar"));
                data.put("afterGender", picked.get("gender"));
                data.put("openSelect", true);
                data.put("matchSucc", Long.valueOf(uid).equals(round.get(target)));
                longLink.pushCustom(roomId, 72, 724, data);
                return ok(null);
            }
            case "room/dating/select/info":
                // the hats and the VIP seat are given by no one here
                return ok(Map.of("manHatUid", 0, "womanHatUid", 0, "vipUid", 0));
            default:
                return null;
        }
    }

    private boolean manager(Map<String, Object> room, long uid) {
        long owner = ((Number) room.get("uid")).longValue();
        return uid == owner || rooms.managers(owner).contains(uid);
    }

    /** A guest as the blind-date messages carry one. */
    private Map<String, Object> guest(long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        Map<String, Object> guest = new LinkedHashMap<>();
        guest.put("uid", uid);
        guest.put("erbanNo", uid);
        guest.put("nick", account == null ? "" : account.nick);
        guest.put("avatar", account == null ? "" : account.avatar);
        guest.put("gender", account == null ? 0 : account.gender);
        return guest;
    }

    private boolean superAdmin(long uid) {
        AppServer.Account account = accountsByUid.get(uid);
        return account != null && account.superAdmin;
    }
}
