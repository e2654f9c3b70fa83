// Stand-in for the app's REST server, which can't be had (part "media"): the endpoints of the video
// lists by tag and by album with the (batch) collect into an album and the removal from it, of a
// user's works on the profile (the videos; no audio works or albums are held here), of the
// game-match time setting, of the SUD game login code, of the game lists (SUD games open to a fast
// match, party games, all games) with the fast-match queue (two waiting players of a game make a
// match; the players' answers to it are held) and the switch of a room's game, of the
// game invites sent in a private chat and the receiver's answer (held; no IM push reaches the other
// side), and of a room's
// truth-or-dare wheel options, on this server's own state. Videos are published by a test's
// own call (publishVideo). AppServer asks it first for the paths it does not answer itself; null
// means not a media path.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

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
    /** room uid to its truth-or-dare wheel options; a room without its own has the defaults. */
    private final Map<Long, List<String>> wheelOptions = new HashMap<>();
    /** The SUD games of this server: id, name. */
    private static final String[][] SUD_GAMES = {{"1461227817776713818", "Gomoku"}, {"1461228379255603251", "Ludo"}};
    /** The fast-match window in seconds: how long a player waits to be matched. */
    private static final int MATCH_SECONDS = 30;
    /** game id to the uids waiting to be matched into a room of that game, in request order. */
    private final Map<String, List<Long>> waiting = new HashMap<>();
    /** match id to the two uids matched into it, in queue order. */
    private final Map<Long, List<Long>> matches = new HashMap<>();
    /** "matchId:uid" to the last status that player answered the match with (6 shown, 1 agree, 2 reject). */
    private final Map<String, Integer> matchAnswers = new HashMap<>();
    private long nextMatchId = 1;
    /** The game invites sent, each "sendUid>receiveUid:gameId", in send order. */
    private final List<String> invites = new ArrayList<>();
    /** "sendUid>receiveUid" to the receiver's answer to the last invite (2 accept, 3 reject, 4 cancel). */
    private final Map<String, Integer> inviteAnswers = new HashMap<>();
    /** room id to the id of the game it plays, as switched with g/roomgame/mic. */
    private final Map<Long, String> roomGames = new HashMap<>();
    /** The party games of this server: id, name. */
    private static final String[][] PARTY_GAMES = {{"1851537001", "Truth or Dare"}, {"1851537002", "Draw and Guess"}};
    private static final List<String> DEFAULT_WHEEL_OPTIONS = List.of("Sing a song", "Tell a secret", "Do ten squats", "Call a friend");
    /** uid to the SUD game login code last issued to it. */
    private final Map<Long, String> sudCodes = new HashMap<>();
    private final java.security.SecureRandom random = new java.security.SecureRandom();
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

    /** The id of the match a uid was matched into, or -1. */
    public synchronized long matchOf(long uid) {
        for (Map.Entry<Long, List<Long>> match : matches.entrySet()) {
            if (match.getValue().contains(uid)) return match.getKey();
        }
        return -1;
    }

    /** The last status a player answered a match with, or null. */
    public synchronized Integer matchAnswer(long matchId, long uid) {
        return matchAnswers.get(matchId + ":" + uid);
    }

    /** The game invites sent, each "sendUid>receiveUid:gameId", in send order. */
    public synchronized List<String> invites() {
        return new ArrayList<>(invites);
    }

    /** The receiver's answer to the last game invite from sender to receiver, or null. */
    public synchronized Integer inviteAnswer(long sendUid, long receiveUid) {
        return inviteAnswers.get(sendUid + ">" + receiveUid);
    }

    /** The id of the game a room plays, or null. */
    public synchronized String roomGame(long roomId) {
        return roomGames.get(roomId);
    }

    /** The uids waiting for a fast match into a game, in request order. */
    public synchronized List<Long> matching(String gameId) {
        return new ArrayList<>(waiting.getOrDefault(gameId, new ArrayList<>()));
    }

    /** The SUD game login code last issued to a uid, or null. */
    public synchronized String sudCode(long uid) {
        return sudCodes.get(uid);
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
            case "opusVideo/getListByAlbumId": {
                int page = Math.max(1, (int) parseLong(q.get("page")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Integer> ids = new ArrayList<>(albums.getOrDefault(parseLong(q.get("albumId")), new LinkedHashSet<>()));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < ids.size() && list.size() < pageSize; i++) {
                    list.add(videoJson(find(ids.get(i)), uid));
                }
                return ok(list);
            }
            case "opusVideo/collect": {
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                int opusId = (int) parseLong(q.get("opusId"));
                if (find(opusId) == null) return error(404, "no such video " + opusId);
                Set<Integer> album = albums.computeIfAbsent(parseLong(q.get("albumId")), k -> new LinkedHashSet<>());
                Set<Integer> mine = collected.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                if ("1".equals(q.get("operate"))) {
                    album.add(opusId);
                    mine.add(opusId);
                } else {
                    album.remove(opusId);
                    mine.remove(opusId);
                }
                return ok("success");
            }
            case "user/personal/work": {
                long target = parseLong(q.get("targetUid"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Video video : videos) {
                    if (video.uid == target) list.add(videoJson(video, parseLong(q.get("pubUid"))));
                }
                Map<String, Object> work = new LinkedHashMap<>();
                work.put("voiceCount", 0);
                work.put("voiceList", new ArrayList<>());
                work.put("workCount", 0);
                work.put("workList", new ArrayList<>());
                work.put("createAlbumCount", 0);
                work.put("createAlbumList", new ArrayList<>());
                work.put("collectCount", 0);
                work.put("collectList", new ArrayList<>());
                work.put("videoCount", list.size());
                work.put("videoList", list);
                return ok(work);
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
            case "g/sud/login": {
                // the SUD game's own reply: {"ret_code", "ret_msg", "data": {"code", "expire_date"}}
                long user;
                try {
                    user = new com.google.gson.Gson().fromJson(q.get(""), com.google.gson.JsonObject.class).get("user_id").getAsLong();
                } catch (RuntimeException e) {
                    user = -1;
                }
                Map<String, Object> reply = new LinkedHashMap<>();
                if (!accountsByUid.containsKey(user)) {
                    reply.put("ret_code", 1001);
                    reply.put("ret_msg", "unknown user");
                    return reply;
                }
                String code = Long.toHexString(random.nextLong());
                sudCodes.put(user, code);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("code", code);
                data.put("expire_date", System.currentTimeMillis() + 2 * 3600 * 1000L);
                reply.put("ret_code", 0);
                reply.put("ret_msg", "success");
                reply.put("data", data);
                return reply;
            }
            case "g/quickMatching/list":
            case "g/recommendRoomGame/list": {
                int page = Math.max(1, (int) parseLong(q.get("page")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> games = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < SUD_GAMES.length && games.size() < pageSize; i++) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("gameId", SUD_GAMES[i][0]);
                    json.put("gameName", SUD_GAMES[i][1]);
                    json.put("gameIcon", "");
                    json.put("type", 2);
                    json.put("status", 1);
                    json.put("onlineNum", waiting.getOrDefault(SUD_GAMES[i][0], new ArrayList<>()).size());
                    games.add(json);
                }
                return ok(games);
            }
            case "g/quickMatching/receive": {
                long matchId = parseLong(q.get("matchId"));
                List<Long> players = matches.get(matchId);
                if (players == null || !players.contains(uid)) return error(404, "no such match " + matchId);
                matchAnswers.put(matchId + ":" + uid, (int) parseLong(q.get("status")));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("roomId", 0);
                return ok(result);
            }
            case "g/quickMatching/v2/match": {
                long player = parseLong(q.get("pubUid"));
                if (!accountsByUid.containsKey(player)) return error(401, "not logged in");
                String gameId = q.get("gameId");
                String gameName = null;
                for (String[] game : SUD_GAMES) {
                    if (game[0].equals(gameId)) gameName = game[1];
                }
                if (gameName == null) return error(404, "no such game " + gameId);
                List<Long> queue = waiting.computeIfAbsent(gameId, k -> new ArrayList<>());
                if (!queue.contains(player)) queue.add(player);
                if (queue.size() >= 2) {
                    matches.put(nextMatchId++, new ArrayList<>(queue.subList(0, 2)));
                    queue.subList(0, 2).clear();
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("matchTime", MATCH_SECONDS);
                result.put("roomName", gameName);
                return ok(result);
            }
            case "g/gameInfo/list": {
                int page = Math.max(1, (int) parseLong(q.get("page")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> games = new ArrayList<>();
                List<String[]> all = new ArrayList<>(List.of(SUD_GAMES));
                all.addAll(List.of(PARTY_GAMES));
                for (int i = (page - 1) * pageSize; i < all.size() && games.size() < pageSize; i++) {
                    games.add(gameJson(all.get(i)));
                }
                return ok(games);
            }
            case "g/im/send/invite": {
                long sender = parseLong(q.get("sendUid"));
                long receiver = parseLong(q.get("receiveUid"));
                if (!accountsByUid.containsKey(sender) || sender != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                if (!accountsByUid.containsKey(receiver)) return error(404, "no such user");
                String gameId = q.get("gameId");
                boolean known = false;
                for (String[] game : SUD_GAMES) known |= game[0].equals(gameId);
                for (String[] game : PARTY_GAMES) known |= game[0].equals(gameId);
                if (!known) return error(404, "no such game " + gameId);
                invites.add(sender + ">" + receiver + ":" + gameId);
                return ok("success");
            }
            case "g/im/handle/invite": {
                String pair = parseLong(q.get("sendUid")) + ">" + parseLong(q.get("receiveUid"));
                boolean sent = false;
                for (String invite : invites) sent |= invite.startsWith(pair + ":");
                if (!sent) return error(404, "no such invite");
                inviteAnswers.put(pair, (int) parseLong(q.get("type")));
                return ok("success");
            }
            case "g/roomgame/mic": {
                long roomId = parseLong(q.get("roomId"));
                String[] game = null;
                for (String[] known : SUD_GAMES) if (known[0].equals(q.get("gameId"))) game = known;
                for (String[] known : PARTY_GAMES) if (known[0].equals(q.get("gameId"))) game = known;
                if (game == null) return error(404, "no such game " + q.get("gameId"));
                if (roomId <= 0) return error(404, "no such room");
                roomGames.put(roomId, game[0]);
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("roomId", roomId);
                room.put("type", 7);
                room.put("roomGameVo", new com.google.gson.Gson().toJson(gameJson(game)));
                return ok(room);
            }
            case "g/game/party/list": {
                List<Map<String, Object>> games = new ArrayList<>();
                for (String[] game : PARTY_GAMES) {
                    Map<String, Object> json = new LinkedHashMap<>();
                    json.put("gameId", game[0]);
                    json.put("gameName", game[1]);
                    json.put("gameIcon", "");
                    json.put("type", 2);
                    json.put("status", 1);
                    games.add(json);
                }
                return ok(games);
            }
            case "g/game/party/getTurntableOption": {
                long roomUid = parseLong(q.get("roomUid"));
                if ("1".equals(q.get("reset"))) wheelOptions.remove(roomUid);
                List<Map<String, Object>> options = new ArrayList<>();
                for (String name : wheelOptions.getOrDefault(roomUid, DEFAULT_WHEEL_OPTIONS)) {
                    options.add(Map.of("optionName", name));
                }
                return ok(options);
            }
            case "g/game/party/updateTurntableOption": {
                String[] names;
                try {
                    names = new com.google.gson.Gson().fromJson(q.get("optionName"), String[].class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    return error(400, "optionName is not a list of names");
                }
                if (names == null || names.length == 0) return error(400, "no options");
                wheelOptions.put(parseLong(q.get("roomUid")), List.of(names));
                return ok("success");
            }
            default:
                return null;
        }
    }

    private static Map<String, Object> gameJson(String[] game) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("gameId", game[0]);
        json.put("gameName", game[1]);
        json.put("gameIcon", "");
        json.put("type", 2);
        json.put("status", 1);
        return json;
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
}
