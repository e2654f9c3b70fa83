// Stand-in for the app's REST server, which can't be had (part "home"): the home page's room tabs (the hot
// tab and one tab for each room tag the open rooms carry, with their rooms page by page), the rooms of the
// owners one follows and the rooms one collected (room/collection), the footprints of the rooms the user
// entered (the app reports each with userroom/inV2), most recent first, listed and cleared; the recommended
// works, the audio categories with a batch of each one's works and a category's page of works, the authors by fans and the works most played
// in a period (the plays the app reports with audio/duration), from AppServerMedia's works; the open rooms' owners
// as recommended anchors, or those a user follows as the followed anchors online. AppServer shows it
// every request (observe) and hands it the paths it does not answer itself; null means not a home path.
package appserver;

import static appserver.AppServer.ok;
import static appserver.AppServer.page;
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
    /** How many works a category shows at a time (the screen offers "change a batch" from six). */
    private static final int BATCH = 6;

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final AppServerScreens screens;
    private final AppServerMedia media;
    /** uid to the owners of the rooms the user entered, most recent first. */
    private final Map<Long, List<Long>> roomFootprints = new HashMap<>();
    /** uid to the room ids the user collected, in collect order. */
    private final Map<Long, Set<Long>> collectedRooms = new HashMap<>();

    /** Every play of an audio work: opus id and time, in order (the popularity rankings count them). */
    private final List<long[]> plays = new ArrayList<>();
    /** uid to when the user last read the followed users' moments (dynamic/v3/followerDynamics). */
    private final Map<Long, Long> followedFeedRead = new HashMap<>();
    /** tag id to where the next "change a batch" of its works starts. */
    private final Map<Integer, Integer> batchStarts = new HashMap<>();

    AppServerHome(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerScreens screens,
                  AppServerMedia media) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.screens = screens;
        this.media = media;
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
        if ("dynamic/v3/followerDynamics".equals(path)) {
            followedFeedRead.put(parseLong(q.get("pubUid")), System.currentTimeMillis());
        }
        // a play the app reports (AppServerMedia keeps the play history); its time, for the rankings by period
        if ("audio/duration".equals(path) && accountsByUid.containsKey(uid) && media.audio(parseLong(q.get("opusId")), uid) != null) {
            plays.add(new long[] {parseLong(q.get("opusId")), System.currentTimeMillis()});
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
            case "home/v8/recommend/audio/list":
            case "home/v8/recommend/video/list": {
                List<Map<String, Object>> works = path.contains("audio") ? media.audios(0) : media.videosAsMedia();
                int size = (int) Math.max(1, parseLong(q.get("pageSize")));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("isLastPage", (int) Math.max(1, parseLong(q.get("pageNo"))) * size >= works.size());
                info.put("list", page(works, q.get("pageNo"), q.get("pageSize")));
                return ok(info);
            }
            case "audio/v2/category/list": {
                // the server's audio categories, and a batch of each one's newest works
                List<Map<String, Object>> tags = new ArrayList<>();
                List<Map<String, Object>> groups = new ArrayList<>();
                for (int tagId = 1; tagId <= AppServerMedia.AUDIO_TAGS.length; tagId++) {
                    String name = AppServerMedia.AUDIO_TAGS[tagId - 1];
                    tags.add(Map.of("tag", tagId, "name", name, "tagPic", ""));
                    List<Map<String, Object>> works = media.audios(tagId);
                    if (!works.isEmpty()) {
                        groups.add(Map.of("tagId", tagId, "tagName", name, "audioVos", page(works, "1", String.valueOf(BATCH))));
                    }
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("tags", tags);
                info.put("audioList", groups);
                info.put("banner", List.of());
                info.put("recommendedAnchor", openRooms());
                return ok(info);
            }
            case "audio/v2/change": {
                // the next batch of a category's works, round the list
                int tagId = (int) parseLong(q.get("tagId"));
                List<Map<String, Object>> works = media.audios(tagId);
                if (works.isEmpty()) return ok(List.of());
                int start = (batchStarts.getOrDefault(tagId, 0) + BATCH) % works.size();
                batchStarts.put(tagId, start);
                List<Map<String, Object>> batch = new ArrayList<>();
                for (int i = 0; i < Math.min(BATCH, works.size()); i++) batch.add(works.get((start + i) % works.size()));
                return ok(batch);
            }
            case "audio/v2/listbytag": {
                // a category's page: its name (no sub-tabs are held) and its works, newest first (sort 1: oldest first)
                int tagId = (int) parseLong(q.get("tagId"));
                if (tagId < 1 || tagId > AppServerMedia.AUDIO_TAGS.length) return AppServer.error(404, "no such category");
                List<Map<String, Object>> works = media.audios(tagId);
                if ("1".equals(q.get("sort"))) java.util.Collections.reverse(works);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("tagVo", Map.of("tag", tagId, "tagId", tagId, "name", AppServerMedia.AUDIO_TAGS[tagId - 1]));
                info.put("tabList", List.of());
                info.put("audios", parseLong(q.get("pageSize")) < 1 ? List.of() : page(works, q.get("page"), q.get("pageSize")));
                return ok(info);
            }
            case "follow/dynamic/unreadCount": {
                // the moments the followed users posted since the user last read them; the newest poster's avatar, empty with none (the app keeps it in a non-null field)
                Set<Long> followed = screens.following(uid);
                long since = followedFeedRead.getOrDefault(uid, 0L);
                int total = 0;
                String avatar = "";
                for (AppServerScreens.Moment moment : screens.moments()) {
                    if (followed.contains(moment.uid) && moment.publishTime > since) {
                        avatar = total++ == 0 ? accountsByUid.get(moment.uid).avatar : avatar;
                    }
                }
                Map<String, Object> unread = new LinkedHashMap<>();
                unread.put("total", total);
                unread.put("avatar", avatar);
                return ok(unread);
            }
            case "userroom/get": {
                // the room the user is in now, as the rooms' entries and exits report it, with its status: its title
                // as the description and a status picture (the app's SVGA stand-in loads any address); none: no data
                long user = parseLong(q.get("uid"));
                for (long owner : new TreeMap<>(accountsByUid).keySet()) {
                    if (rooms.room(owner) != null && rooms.visitors(owner).contains(user)) {
                        Map<String, Object> room = new LinkedHashMap<>(rooms.room(owner));
                        room.put("roomStatusDesc", room.get("title"));
                        room.put("roomStatusPic", AppServer.address() + "room/status.svga");
                        return ok(room);
                    }
                }
                return ok(null);
            }
            case "recommendAnchor/list":
            case "fans/online/anchor/list": {
                // the owners of the open rooms but the user's own, with their rooms; fans/online/anchor/list:
                // those the user follows
                List<Map<String, Object>> anchors = new ArrayList<>();
                long caller = parseLong(q.get("pubUid"));
                for (Map<String, Object> room : openRooms()) {
                    AppServer.Account owner = accountsByUid.get(((Number) room.get("uid")).longValue());
                    if (owner.uid == uid || path.startsWith("fans") && (owner.uid == caller || !screens.follows(caller, owner.uid))) continue;
                    Map<String, Object> anchor = new LinkedHashMap<>();
                    anchor.put("uid", owner.uid);
                    anchor.put("erbanNo", owner.uid);
                    anchor.put("nick", owner.nick);
                    anchor.put("avatar", owner.avatar);
                    anchor.put("gender", owner.gender);
                    anchor.put("roomId", room.get("roomId"));
                    anchor.put("desc", room.get("title"));
                    anchors.add(anchor);
                }
                return ok(anchors);
            }
            case "author/audio/rank":
            case "opusVideo/anchor/rank/v2":
                return ok(page(anchors(path.startsWith("author"), parseLong(q.get("pubUid"))), q.get("page"), q.get("pageSize")));
            case "allrank/audio/ranking": {
                // one period's most played works (type 1 today, 2 the last 7 days, 3 the last 30), page by page
                int days = "3".equals(q.get("type")) ? 30 : "2".equals(q.get("type")) ? 7 : 1;
                return ok(page(mostPlayed(days), q.get("page"), q.get("pageSize")));
            }
            case "allrank/audio/ranking/multiple": {
                // the works most played today, in the last 7 and in the last 30 days
                Map<String, Object> rank = new LinkedHashMap<>();
                rank.put("day", mostPlayed(1));
                rank.put("week", mostPlayed(7));
                rank.put("month", mostPlayed(30));
                return ok(rank);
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

    /** The authors of audio (or video) works, most fans first, each with the counts of their works. */
    private List<Map<String, Object>> anchors(boolean audio, long viewer) {
        Map<Long, int[]> counts = new LinkedHashMap<>();
        for (Map<String, Object> work : media.audios(0)) counts.computeIfAbsent(((Number) work.get("uid")).longValue(), k -> new int[2])[0]++;
        for (Map<String, Object> work : media.videosAsMedia()) counts.computeIfAbsent(((Number) work.get("uid")).longValue(), k -> new int[2])[1]++;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, int[]> e : counts.entrySet()) {
            AppServer.Account account = accountsByUid.get(e.getKey());
            if (account == null || e.getValue()[audio ? 0 : 1] == 0) continue;
            Map<String, Object> anchor = new LinkedHashMap<>();
            anchor.put("uid", account.uid);
            anchor.put("nick", account.nick);
            anchor.put("avatar", account.avatar);
            anchor.put("fansNum", screens.followers(account.uid).size());
            anchor.put("audioNum", e.getValue()[0]);
            anchor.put("videoNum", e.getValue()[1]);
            anchor.put("isFansLike", screens.follows(viewer, account.uid));
            list.add(anchor);
        }
        list.sort((a, b) -> (Integer) b.get("fansNum") - (Integer) a.get("fansNum"));
        return list;
    }

    /** The audio works played in the last days, most plays first, each with its play count. */
    private List<Map<String, Object>> mostPlayed(int days) {
        long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (long[] play : plays) {
            if (play[1] >= since) counts.merge(play[0], 1, Integer::sum);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
            Map<String, Object> work = new LinkedHashMap<>(media.audio(e.getKey(), 0));
            work.put("play", e.getValue());
            list.add(work);
        });
        return list;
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
        listed.put("erbanNo", account.uid); // the room's ID the rows show: its owner's number (user/get's erbanNo)
        listed.put("liveStatus", Boolean.TRUE.equals(room.get("valid")));
        // the room's tag picture: this server holds none (the lists read it without a null check)
        listed.putIfAbsent("tagPict", "");
        return listed;
    }
}
