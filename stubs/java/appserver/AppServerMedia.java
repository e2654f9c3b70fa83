// Stand-in for the app's REST server, which can't be had (part "media"): the endpoints of the video
// lists by tag with the batch collect into an album, and of the game-match time setting, on this
// server's own state. Videos are published by a test's own call (publishVideo). AppServer asks it
// first for the paths it does not answer itself; null means not a media path.
package appserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerMedia {

    /** One published video and the tag it is filed under. */
    private static class Video {
        int opusId;
        long uid;
        int tagId;
        String title;
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final List<Video> videos = new ArrayList<>();
    /** album id to the ids of the videos collected into it, in collect order. */
    private final Map<Long, Set<Integer>> albums = new HashMap<>();
    /** uid to the videos that user collected. */
    private final Map<Long, Set<Integer>> collected = new HashMap<>();
    private final Map<Long, Map<String, Object>> gameConfigs = new HashMap<>();
    private int nextOpusId = 1;

    AppServerMedia(Map<Long, AppServer.Account> accountsByUid) {
        this.accountsByUid = accountsByUid;
    }

    /** A test's own call: a user publishes a video under a tag; returns its id. */
    public synchronized int publishVideo(long uid, int tagId, String title) {
        Video video = new Video();
        video.opusId = nextOpusId++;
        video.uid = uid;
        video.tagId = tagId;
        video.title = title;
        videos.add(video);
        return video.opusId;
    }

    /** The ids of the videos in an album, in collect order. */
    public synchronized List<Integer> album(long albumId) {
        return new ArrayList<>(albums.getOrDefault(albumId, new LinkedHashSet<>()));
    }

    synchronized Object answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        switch (path) {
            case "opusVideo/listbytag": {
                int tagId = (int) parseLong(q.get("tagId"));
                int page = Math.max(1, (int) parseLong(q.get("page")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> list = new ArrayList<>();
                int skip = (page - 1) * pageSize;
                for (Video video : videos) {
                    if (video.tagId != tagId || skip-- > 0) continue;
                    if (list.size() == pageSize) break;
                    list.add(videoJson(video, uid));
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("videoList", list);
                return ok(info);
            }
            case "opusVideo/collect/batchV2": {
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                long albumId = parseLong(q.get("albumId"));
                Set<Integer> album = albums.computeIfAbsent(albumId, k -> new LinkedHashSet<>());
                for (String id : String.valueOf(q.get("opusIds")).split(",")) {
                    int opusId = (int) parseLong(id.trim());
                    if (find(opusId) == null) return error(404, "no such video " + id);
                    album.add(opusId);
                    collected.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(opusId);
                }
                return ok("success");
            }
            case "anchor/gameConfig/get":
                return ok(gameConfigs.get(uid));
            case "anchor/gameConfig/save": {
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                Map<String, Object> config = new LinkedHashMap<>();
                config.put("matchStatus", (int) parseLong(q.get("matchStatus")));
                config.put("matchTimeBegin", q.get("matchTimeBegin"));
                config.put("matchTimeEnd", q.get("matchTimeEnd"));
                gameConfigs.put(uid, config);
                return ok("success");
            }
            default:
                return null;
        }
    }

    private Video find(int opusId) {
        for (Video video : videos) {
            if (video.opusId == opusId) return video;
        }
        return null;
    }

    private Map<String, Object> videoJson(Video video, long viewer) {
        AppServer.Account author = accountsByUid.get(video.uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("opusId", video.opusId);
        json.put("uid", video.uid);
        json.put("userNick", author != null ? author.nick : "");
        json.put("userAvatar", author != null ? author.avatar : "");
        json.put("opusTitle", video.title);
        json.put("opusCover", "");
        json.put("opusDesc", "");
        json.put("tags", new ArrayList<>());
        json.put("isCollect", collected.getOrDefault(viewer, new LinkedHashSet<>()).contains(video.opusId));
        json.put("isLike", false);
        return json;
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
}
