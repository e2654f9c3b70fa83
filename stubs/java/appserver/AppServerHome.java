// Stand-in for the app's REST server, which can't be had (part "home"): the home page's room tabs (the hot
// tab and one tab for each room tag the open rooms carry, with their rooms page by page), the rooms of the
// owners one follows and the rooms one collected (room/collection), and the footprints: each room the user
// entered (the app reports it with userroom/inV2) and each audio work the user played (reported with
// audio/duration), most recent first, listed and cleared from the history screens. AppServer shows it every
// request (observe) and hands it the paths it does not answer itself; null means not a home path.
package appserver;

import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class AppServerHome {

    /** The hot tab: all open rooms (HomeModel.TAB_HOT). */
    private static final int TAB_HOT = 99;

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final AppServerScreens screens;
    /** uid to the owners of the rooms the user entered, most recent first. */
    private final Map<Long, List<Long>> roomFootprints = new HashMap<>();
    /** uid to the room ids the user collected, in collect order. */
    private final Map<Long, Set<Long>> collectedRooms = new HashMap<>();

    AppServerHome(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerScreens screens) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.screens = screens;
    }

    /** Records what a request tells of the user's footprints, whichever part answers it. */
    synchronized void observe(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        if ("userroom/inV2".equals(path) && accountsByUid.containsKey(uid)) {
            Long owner = parseLong(q.get("roomUid"));
            List<Long> visited = roomFootprints.computeIfAbsent(uid, k -> new ArrayList<>());
            visited.remove(owner);
            visited.add(0, owner);
        }
    }

    /** The open rooms of the accounts, oldest account first, each with its owner's nick and avatar. */
    synchronized List<Map<String, Object>> openRooms() {
        List<Map<String, Object>> open = new ArrayList<>();
        for (long owner : new TreeMap<>(accountsByUid).keySet()) {
            Map<String, Object> room = listed(owner);
            if (room != null && Boolean.TRUE.equals(room.get("valid"))) {
                open.add(room);
            }
        }
        return open;
    }

    /** The home room tabs: the hot tab, then one for each tag that an open room carries. */
    synchronized List<Map<String, Object>> roomTabs() {
        Map<Long, String> tags = new TreeMap<>();
        for (Map<String, Object> room : openRooms()) {
            if (room.get("tagId") != null && room.get("roomTag") != null) {
                tags.put(((Number) room.get("tagId")).longValue(), (String) room.get("roomTag"));
            }
        }
        List<Map<String, Object>> tabs = new ArrayList<>();
        tabs.add(Map.of("tabId", TAB_HOT, "name", "Hot"));
        tags.forEach((id, name) -> tabs.add(Map.of("tabId", id, "name", name)));
        return tabs;
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        switch (path) {
            case "discover/tab/room":
            case "home/v6/tab/room/list": {
                long tabId = parseLong(q.get("tabId"));
                List<Map<String, Object>> tab = new ArrayList<>();
                for (Map<String, Object> room : openRooms()) {
                    if (tabId == TAB_HOT || room.get("tagId") != null && ((Number) room.get("tagId")).longValue() == tabId) {
                        tab.add(room);
                    }
                }
                List<Map<String, Object>> page = page(tab, q.get("pageNo"), q.get("pageSize"));
                if (path.startsWith("home")) {
                    return ok(page);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("tabs", page);
                info.put("tops", List.of());
                info.put("gameRooms", new ArrayList<>());
                return ok(info);
            }
            case "user/partyFollows": {
                // the open rooms of the owners the user follows, then the rooms the user collected
                Set<Long> owners = new LinkedHashSet<>(screens.following(uid));
                for (long roomId : collectedRooms.getOrDefault(uid, Set.of())) {
                    Map<String, Object> room = rooms.roomById(roomId);
                    if (room != null) owners.add(((Number) room.get("uid")).longValue());
                }
                List<Map<String, Object>> follows = new ArrayList<>();
                for (long owner : owners) {
                    Map<String, Object> room = listed(owner);
                    if (room != null && Boolean.TRUE.equals(room.get("valid"))) follows.add(room);
                }
                return ok(Map.of("follows", follows));
            }
            case "user/v2/footprint":
                return ok(Map.of("footprintRooms", page(visited(uid), q.get("pageNo"), q.get("pageSize"))));
            case "user/footprintroom": {
                // type 1: the rooms entered; otherwise the rooms collected (SearchModel and the
                // collection screen name the paging fields alike)
                List<Map<String, Object>> list = new ArrayList<>();
                if ("1".equals(q.get("type"))) {
                    list = visited(uid);
                } else {
                    for (long roomId : collectedRooms.getOrDefault(uid, Set.of())) {
                        Map<String, Object> room = rooms.roomById(roomId);
                        if (room != null) list.add(listed(((Number) room.get("uid")).longValue()));
                    }
                }
                return ok(page(list, q.get("currentPage"), q.get("pageSize")));
            }
            case "user/cleanfootprint":
                roomFootprints.remove(uid);
                return ok("cleared");
            case "room/collection": {
                Set<Long> mine = collectedRooms.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                long roomId = parseLong(q.get("roomId"));
                if (rooms.roomById(roomId) == null) return AppServer.error(404, "no such room");
                if (Boolean.parseBoolean(q.get("operation"))) mine.add(roomId);
                else mine.remove(roomId);
                return ok("success");
            }
            default:
                return null;
        }
    }

    /** The rooms a user entered, most recent first, as listed. */
    private List<Map<String, Object>> visited(long uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (long owner : roomFootprints.getOrDefault(uid, List.of())) {
            Map<String, Object> room = listed(owner);
            if (room != null) list.add(room);
        }
        return list;
    }

    /** An owner's room as the lists send it (HomeRoom): the room with the owner's nick and avatar, or null. */
    private Map<String, Object> listed(long owner) {
        Map<String, Object> room = rooms.room(owner);
        AppServer.Account account = accountsByUid.get(owner);
        if (room == null || account == null) {
            return null;
        }
        Map<String, Object> listed = new LinkedHashMap<>(room);
        listed.put("nick", account.nick);
        listed.put("avatar", account.avatar);
        listed.put("liveStatus", Boolean.TRUE.equals(room.get("valid")));
        return listed;
    }

    /** One page (numbered from 1) of a list. */
    static <T> List<T> page(List<T> list, String pageNo, String pageSize) {
        int page = (int) Math.max(1, parseLong(pageNo));
        int size = (int) Math.max(1, parseLong(pageSize));
        return new ArrayList<>(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size)));
    }
}
