// Stand-in for the app's REST server, which can't be had (part "media"): the endpoints of the video
// lists by tag and by album with the (batch) collect into an album and the removal from it, of a
// user's works on the profile (the videos; no audio works or albums are held here), of the
// game-match time setting, of the SUD game login code, of the game lists (SUD games open to a fast
// match, party games, all games) with the fast-match queue (two waiting players of a game make a
// match, played in the first one's room opened as a game room, and each is told over the IM stand-in;
// the players' answers to it are held) and the switch of a room's game, of the
// game invites sent in a private chat and the receiver's answer (held; no IM push reaches the other
// side), and of a room's
// truth-or-dare wheel options, and of the audio albums (create, edit, add and remove works, a user's
// created and collected albums, collect one and show it on the profile or not, the album square's
// categories and albums, an album's detail with its works; the works of the users one follows), of the
// audio player (a work's play info and similar works, collect, plays reported and the play history,
// shares counted, the recommended anchor: an open room, its author's first; the works given most gifts and the
// videos collected most by period, a period's page of them; the room music played, as reported), of the
// file upload (kept by name and size) and of the voice cards and the voice bottle (read-along
// scripts, save a recorded voice, one's own voices, bottles of other users' voices by gender with
// like, "chat him", play count and the history query), on this server's own state. Videos and audio works are published by a test's own call (publishVideo,
// publishAudio, makeAlbum). AppServer asks it first for the paths it does not answer itself; null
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

    /** One published audio work, with its sound (the bytes its url serves), the users who collected it and how often it was played. */
    private static class Audio {
        int opusId;
        long uid;
        String title;
        byte[] sound;
        /** Its audio category (AUDIO_TAGS, numbered from 1), 0 for none. */
        int tagId;
        int plays;
        /** The gifts given to the work (gift/reward), counted one by one. */
        int rewards;
        final Set<Long> collectors = new LinkedHashSet<>();
    }

    /** The audio categories of this server, tag ids 1, 2, ... */
    static final String[] AUDIO_TAGS = {"Sleep", "Stories", "ASMR", "Songs"};

    /** One album a user made (new/album/addAlbum): its type (1 video, 2 audio), visibility and works. */
    private static class Album {
        long albumId;
        long uid;
        String name;
        int type;
        boolean open;
        String content = "";
        String cover = "";
        final Set<Integer> works = new LinkedHashSet<>();
        final Set<Long> collectors = new LinkedHashSet<>();
        /** The collectors who keep this collected album off their profile (new/album/collect/status). */
        final Set<Long> hiddenBy = new LinkedHashSet<>();
    }

    /** The album square's categories: id, name; 1 lists the most collected albums first, 2 the newest. */
    private static final Object[][] ALBUM_CATEGORIES = {{1, "Most collected"}, {2, "Newest"}};

    /** One voice a user recorded and saved (voice/save): the voice thrown in the bottle sea. */
    private static class Voice {
        long id;
        long uid;
        String url;
        int seconds;
        Long piaId;
        int plays;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    /** The video tags of this server: id, name. */
    private static final String[][] VIDEO_TAGS = {{"1", "Music"}, {"2", "Dance"}, {"3", "Nature"}, {"4", "Games"},
            {"5", "Daily life"}, {"6", "Travel"}, {"7", "Weather"}, {"8", "Pets"}};
    /** How many videos of a tag the home video tab shows before its "change" item. */
    private static final int TAB_VIDEOS = 4;
    /** Where each tag's batch on the video tab starts now, moved on by opusVideo/change/video. */
    private final Map<Integer, Integer> videoBatchStarts = new HashMap<>();

    /** The read-along scripts of this server: id, title, text. */
    private static final String[][] SCRIPTS = {{"1", "Good night", "The day is done; sleep well, and dream of the sea."},
            {"2", "Hello", "Hi, I am new here. Tell me about your favourite song."}};

    private final Map<Long, AppServer.Account> accountsByUid;
    /** The uploaded files' sizes by the URL they are kept under. */
    private final Map<String, Integer> files = new LinkedHashMap<>();
    private final List<Voice> voices = new ArrayList<>();
    /** uid to the ids of the voices that user has answered (liked or passed), so a bottle comes once. */
    private final Map<Long, Set<Long>> answeredVoices = new HashMap<>();
    /** "uid>voiceId" for each voice whose owner a user chose to chat with (voice/hold). */
    private final List<String> holds = new ArrayList<>();
    private long nextVoiceId = 1;
    private final List<Video> videos = new ArrayList<>();
    private final List<Audio> audios = new ArrayList<>();
    /** The albums users made, by album id, in creation order. */
    private final Map<Long, Album> madeAlbums = new LinkedHashMap<>();
    /** Each uid's favourite audio works: the album of id 0 that every user has, listed first of the user's albums. */
    private final Map<Long, Album> favourites = new HashMap<>();
    private long nextAlbumId = 1001;
    /** album id to the ids of the videos collected into it, in collect order. */
    private final Map<Long, Set<Integer>> albums = new HashMap<>();
    /** uid to how many times that user shared works or albums (new/album/record). */
    private final Map<Long, Integer> shares = new HashMap<>();
    /** The gifts given to audio works (gift/reward) and the collects of videos: {opus id, time, count}, for the rankings by period. */
    private final List<long[]> rewardLog = new ArrayList<>();
    private final List<long[]> videoCollectLog = new ArrayList<>();
    /** The room music played, as the room's player reports it (api/music/basic/common/data/record): uid, action, musicId, time, end. */
    private final List<String[]> musicRecords = new ArrayList<>();
    /** uid to the audio works that user played (audio/duration), the latest first. */
    private final Map<Long, List<Integer>> played = new HashMap<>();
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

    /** The rooms (AppServerRoom): a room switched to a game plays it, and the game hall lists such rooms. */
    AppServerRoom rooms;
    /** The long link, which tells a room's members that its mode or game changed. */
    AppServerLongLink longLink;

    /** Who follows whom (AppServerScreens keeps it). */
    private final AppServerScreens screens;

    AppServerMedia(Map<Long, AppServer.Account> accountsByUid, AppServerScreens screens) {
        this.accountsByUid = accountsByUid;
        this.screens = screens;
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

    /** A test's own call: a user publishes an audio work; returns its id. */
    public synchronized int publishAudio(long uid, String title) {
        return publishAudio(uid, title, 0);
    }

    /** A test's own call: a user publishes an audio work in a category (AUDIO_TAGS, from 1); returns its id. */
    public synchronized int publishAudio(long uid, String title, int tagId) {
        Audio audio = new Audio();
        audio.tagId = tagId;
        audio.opusId = nextOpusId++;
        audio.uid = uid;
        audio.title = title;
        audio.sound = new byte[16 * 1024 + audio.opusId];
        random.nextBytes(audio.sound);
        audios.add(audio);
        return audio.opusId;
    }

    /** A test's own call: a user makes an open audio album of some of their works; returns its id. */
    public synchronized long makeAlbum(long uid, String name, int... works) {
        Album album = new Album();
        album.albumId = nextAlbumId++;
        album.uid = uid;
        album.name = name;
        album.type = 2;
        album.open = true;
        for (int work : works) album.works.add(work);
        madeAlbums.put(album.albumId, album);
        return album.albumId;
    }

    /** The uids that collected an audio work, in collect order. */
    public synchronized List<Long> audioCollectors(int opusId) {
        Audio audio = findAudio(opusId);
        return audio == null ? new ArrayList<>() : new ArrayList<>(audio.collectors);
    }

    /** The audio works a user played (audio/duration), the latest first. */
    public synchronized List<Integer> playedBy(long uid) {
        return new ArrayList<>(played.getOrDefault(uid, new ArrayList<>()));
    }

    /** The author of an audio work and its title, or null: AppServerComments' notices name them. */
    synchronized Map<String, Object> audio(long opusId, long viewer) {
        Audio audio = findAudio((int) opusId);
        return audio == null ? null : audioJson(audio, viewer);
    }

    /** An album as the app reads it, or null: AppServerComments' notices name it. */
    synchronized Map<String, Object> album(long albumId, long viewer) {
        Album album = madeAlbums.get(albumId);
        return album == null ? null : albumJson(album, viewer, 1, 0);
    }

    /** The names of the albums a user made, in creation order. */
    public synchronized List<String> albumsOf(long uid) {
        List<String> names = new ArrayList<>();
        for (Album album : madeAlbums.values()) {
            if (album.uid == uid) names.add(album.name);
        }
        return names;
    }

    /** The ids of the works in an album a user made, in add order; empty for no such album. */
    public synchronized List<Integer> albumWorks(long uid, String name) {
        for (Album album : madeAlbums.values()) {
            if (album.uid == uid && album.name.equals(name)) return new ArrayList<>(album.works);
        }
        return new ArrayList<>();
    }

    /** A test's own call: a user throws a voice of some seconds in the bottle sea; returns its id. */
    public synchronized long throwVoice(long uid, int seconds) {
        Voice voice = new Voice();
        voice.id = nextVoiceId++;
        voice.uid = uid;
        voice.url = AppServer.address() + "file/voice" + voice.id + ".aac";
        voice.seconds = seconds;
        voices.add(voice);
        return voice.id;
    }

    /** The URLs and lengths of a user's saved voices, each "url seconds", in save order. */
    public synchronized List<String> voicesOf(long uid) {
        List<String> list = new ArrayList<>();
        for (Voice voice : voices) {
            if (voice.uid == uid) list.add(voice.url + " " + voice.seconds);
        }
        return list;
    }

    /** A user's latest saved voice as its url and seconds, or null: the blind box's match profile takes it. */
    synchronized Object[] latestVoice(long uid) {
        Voice latest = null;
        for (Voice voice : voices) {
            if (voice.uid == uid) latest = voice;
        }
        return latest == null ? null : new Object[] {latest.url, latest.seconds};
    }

    /** The uids that liked a voice. */
    public synchronized List<Long> likers(long voiceId) {
        for (Voice voice : voices) {
            if (voice.id == voiceId) return new ArrayList<>(voice.likers);
        }
        return new ArrayList<>();
    }

    /** Each "uid>voiceId" whose owner the user chose to chat with, in order. */
    public synchronized List<String> holds() {
        return new ArrayList<>(holds);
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

    /** The sound of an audio work, as its url serves it; null for no such work. */
    public synchronized byte[] sound(int opusId) {
        Audio audio = findAudio(opusId);
        return audio == null ? null : audio.sound.clone();
    }

    /** The url of an audio work's sound (on AppServerFiles). */
    public static String audioUrl(int opusId) {
        return AppServerFiles.address() + "audio" + opusId + ".mp3";
    }

    /** The file at a path of the file host ("audio<opusId>.mp3": a work's sound), or null. */
    synchronized byte[] file(String path) {
        return path.matches("audio\\d+\\.mp3") ? sound((int) parseLong(path.replaceAll("\\D+(\\d+).*", "$1"))) : null;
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
                info.put("tabList", new ArrayList<>());
                Map<String, Object> tag = tagJson(tagId);
                if (tag == null) return error(404, "no such tag " + tagId);
                tag.put("tagDesc", tag.get("tagName") + " videos");
                tag.put("videoCount", ofTag(tagId).size());
                info.put("tagVo", tag);
                return ok(info);
            }
            case "opusVideo/category/videoList": {
                // the home video tab: the tags, then each tag that has videos with its first few
                List<Map<String, Object>> tags = new ArrayList<>();
                List<Map<String, Object>> groups = new ArrayList<>();
                for (String[] known : VIDEO_TAGS) {
                    int tagId = Integer.parseInt(known[0]);
                    tags.add(tagJson(tagId));
                    List<Video> mine = ofTag(tagId);
                    if (mine.isEmpty()) continue;
                    Map<String, Object> group = tagJson(tagId);
                    List<Map<String, Object>> shown = new ArrayList<>();
                    for (Video video : mine.subList(0, Math.min(TAB_VIDEOS, mine.size()))) shown.add(videoJson(video, uid));
                    group.put("opusVideoVoList", shown);
                    group.put("showChange", mine.size() > TAB_VIDEOS);
                    groups.add(group);
                }
                Map<String, Object> home = new LinkedHashMap<>();
                home.put("tags", tags);
                home.put("videoList", groups);
                return ok(home);
            }
            case "opusVideo/change/video": {
                // the video tab's next batch of a tag's videos, round the list
                int tagId = (int) parseLong(q.get("tagId"));
                List<Video> mine = ofTag(tagId);
                List<Map<String, Object>> batch = new ArrayList<>();
                if (mine.isEmpty()) return ok(batch);
                int start = (videoBatchStarts.getOrDefault(tagId, 0) + TAB_VIDEOS) % mine.size();
                videoBatchStarts.put(tagId, start);
                for (int i = 0; i < Math.min(TAB_VIDEOS, mine.size()); i++) batch.add(videoJson(mine.get((start + i) % mine.size()), uid));
                return ok(batch);
            }
            case "opusVideo/videoList": {
                // a user's own videos, page by page
                int page = Math.max(1, (int) parseLong(q.get("pageNo")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> list = new ArrayList<>();
                int total = 0;
                for (Video video : videos) {
                    if (video.uid != uid) continue;
                    if (total++ >= (page - 1) * pageSize && list.size() < pageSize) list.add(videoJson(video, parseLong(q.get("pubUid"))));
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("total", total);
                result.put("list", list);
                return ok(result);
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
                    videoCollectLog.add(new long[] {opusId, System.currentTimeMillis(), 1});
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
                    videoCollectLog.add(new long[] {opusId, System.currentTimeMillis(), 1});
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
            case "g/recommendRoomGame/list": {
                // the open rooms that play a game, as the game hall enters them: "roomId" is the room's
                // owner, whose room the app asks for
                int page = Math.max(1, (int) parseLong(q.get("page")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> list = new ArrayList<>();
                int skip = (page - 1) * pageSize;
                for (Map.Entry<Long, String> played : roomGames.entrySet()) {
                    Map<String, Object> room = rooms.roomById(played.getKey());
                    String[] game = game(played.getValue());
                    if (room == null || game == null || !Boolean.TRUE.equals(room.get("valid")) || skip-- > 0) continue;
                    if (list.size() == pageSize) break;
                    long owner = ((Number) room.get("uid")).longValue();
                    AppServer.Account account = accountsByUid.get(owner);
                    Map<String, Object> json = gameJson(game);
                    json.put("roomId", owner);
                    json.put("uid", owner);
                    json.put("title", room.get("title"));
                    json.put("nick", account == null ? "" : account.nick);
                    json.put("avatar", account == null ? "" : account.avatar);
                    json.put("gender", account == null ? 0 : account.gender);
                    list.add(json);
                }
                return ok(list);
            }
            case "g/quickMatching/list": {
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
                    // a row of the game hall's fast match: the game and how many wait to be matched
                    json.put("nick", SUD_GAMES[i][1]);
                    json.put("desc", json.get("onlineNum") + " waiting");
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
                result.put("roomId", players.get(0)); // the uid of the match's room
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
                    List<Long> players = new ArrayList<>(queue.subList(0, 2));
                    queue.subList(0, 2).clear();
                    long matchId = nextMatchId++;
                    matches.put(matchId, players);
                    // the match plays in its first player's room, opened as a game room of the game; each
                    // player is told over the IM (the system message 33/3311) with that room's uid
                    Map<String, Object> room = rooms.open(players.get(0), 7, gameName);
                    play(((Number) room.get("roomId")).longValue(), new String[] {gameId, gameName});
                    String notice = new com.google.gson.Gson().toJson(Map.of("first", 33, "second", 3311,
                            "data", Map.of("matchId", matchId, "msg", gameName, "roomId", players.get(0))));
                    for (long each : players) {
                        com.netease.nimlib.sdk.NimCore.notifyAccount(String.valueOf(each), notice);
                    }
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
                play(roomId, game);
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("roomId", roomId);
                room.put("type", 7);
                room.put("roomGameVo", new com.google.gson.Gson().toJson(gameJson(game)));
                return ok(room);
            }
            case "room/mic/edit": {
                // the owner switches the room's mode (its type)
                Map<String, Object> room = rooms.room(parseLong(q.get("roomUid")));
                if (room == null) return error(404, "no such room");
                long roomId = ((Number) room.get("roomId")).longValue();
                int type = (int) parseLong(q.get("type"));
                room.put("type", type);
                if (type == 7) {
                    // a game room plays a game: the one it played last, else the first SUD game
                    String[] game = SUD_GAMES[0];
                    for (String[] known : SUD_GAMES) if (known[0].equals(roomGames.get(roomId))) game = known;
                    for (String[] known : PARTY_GAMES) if (known[0].equals(roomGames.get(roomId))) game = known;
                    play(roomId, game);
                }
                longLink.roomInfoUpdated(roomId);
                return ok(String.valueOf(roomId));
            }
            case "g/game/party/info": {
                // a party game of a room: its page, and whether the room plays it now
                String[] game = null;
                for (String[] known : PARTY_GAMES) if (known[0].equals(q.get("gameId"))) game = known;
                if (game == null) return error(404, "no such game " + q.get("gameId"));
                Map<String, Object> room = rooms.room(parseLong(q.get("roomUid")));
                String played = room == null ? null : roomGames.get(((Number) room.get("roomId")).longValue());
                Map<String, Object> json = gameJson(game);
                json.put("gameUrl", AppServer.address() + "game/" + game[0] + ".html");
                json.put("roomGameStatus", played != null ? 2 : 0);
                json.put("roomGameId", played != null ? played : "0");
                return ok(json);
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
            case "audio/v1/audioPlayInfo": {
                Audio audio = findAudio((int) parseLong(q.get("opusId")));
                if (audio == null) return error(404, "no such work");
                AppServer.Account author = accountsByUid.get(audio.uid);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("opusId", audio.opusId);
                info.put("uid", audio.uid);
                info.put("nick", author != null ? author.nick : "");
                info.put("avatar", author != null ? author.avatar : "");
                info.put("fansNum", screens.followers(audio.uid).size());
                info.put("isLike", screens.follows(uid, audio.uid));
                info.put("isCollect", audio.collectors.contains(uid));
                info.put("exceptionalNum", audio.rewards);
                for (Album album : madeAlbums.values()) {
                    if (album.open && album.works.contains(audio.opusId)) {
                        info.put("album", albumJson(album, uid, 1, 0));
                        info.put("isCollectAlbum", album.collectors.contains(uid));
                        break;
                    }
                }
                return ok(info);
            }
            case "gift/reward": {
                // a gift given to a work, paid from the giver's coins (2103 and nothing taken when too few)
                Audio audio = findAudio((int) parseLong(q.get("opusId")));
                Integer price = AppServerRoom.PRICES.get((int) parseLong(q.get("giftId")));
                int giftNum = (int) parseLong(q.get("giftNum"));
                if (audio == null || price == null || giftNum <= 0) return error(404, "no such work or gift");
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                double balance = screens.gold(uid);
                if (balance < (double) price * giftNum) return error(2103, "not enough coins");
                screens.setGold(uid, balance - (double) price * giftNum);
                audio.rewards += giftNum;
                rewardLog.add(new long[] {audio.opusId, System.currentTimeMillis(), giftNum});
                AppServer.Account author = accountsByUid.get(audio.uid);
                Map<String, Object> sent = new LinkedHashMap<>();
                sent.put("uid", uid);
                sent.put("giftId", (int) parseLong(q.get("giftId")));
                sent.put("giftNum", giftNum);
                sent.put("targetUsers", List.of(Map.of("uid", audio.uid, "nick", author != null ? author.nick : "")));
                return ok(sent);
            }
            case "audio/similarChange": {
                // the other works, those of the same author first
                Audio audio = findAudio((int) parseLong(q.get("opusId")));
                if (audio == null) return error(404, "no such work");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Audio other : audios) {
                    if (other != audio && other.uid == audio.uid) list.add(audioJson(other, uid));
                }
                for (Audio other : audios) {
                    if (other.uid != audio.uid) list.add(audioJson(other, uid));
                }
                return ok(list.subList(0, Math.min(6, list.size())));
            }
            case "room/randomroom": {
                // the anchor recommended under the player of a work (its id comes as authorId): the work's
                // author while their room is open, else another open room's owner; none while no room is open
                Audio audio = findAudio((int) parseLong(q.get("authorId")));
                List<Long> owners = new ArrayList<>(accountsByUid.keySet());
                if (audio != null) owners.add(0, audio.uid);
                for (long owner : owners) {
                    Map<String, Object> room = rooms.room(owner);
                    if (owner == parseLong(q.get("pubUid")) || room == null || !Boolean.TRUE.equals(room.get("valid"))) continue;
                    AppServer.Account anchor = accountsByUid.get(owner);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("uid", owner);
                    info.put("roomId", room.get("roomId"));
                    info.put("avatar", anchor.avatar);
                    info.put("recommendDesc", anchor.nick + ": " + room.get("title"));
                    return ok(info);
                }
                return ok(null);
            }
            case "audio/collect/add":
            case "audio/collect/del": {
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                Audio audio = findAudio((int) parseLong(q.get("audioId")));
                if (audio == null) return error(404, "no such work");
                if (path.endsWith("add")) audio.collectors.add(uid);
                else audio.collectors.remove(uid);
                return ok("success");
            }
            case "audio/duration": {
                // a play of the work by uid: counted, and first in its play history
                Audio audio = findAudio((int) parseLong(q.get("opusId")));
                if (audio == null) return error(404, "no such work");
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                audio.plays++;
                List<Integer> history = played.computeIfAbsent(uid, k -> new ArrayList<>());
                history.remove((Integer) audio.opusId);
                history.add(0, audio.opusId);
                return ok("success");
            }
            case "opusExceptional/rank/multiple":
            case "opusVideo/rank/multiple": {
                // the audio works given most gifts (the videos collected most) today, in the last 7 and in the last 30 days
                boolean audio = path.startsWith("opusExceptional");
                Map<String, Object> rank = new LinkedHashMap<>();
                String[] periods = {"day", "week", "month"};
                for (int i = 0; i < 3; i++) {
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int opusId : ranked(audio ? rewardLog : videoCollectLog, new int[] {1, 7, 30}[i])) {
                        long viewer = parseLong(q.get("pubUid"));
                        list.add(audio ? audioJson(findAudio(opusId), viewer) : videoJson(find(opusId), viewer));
                    }
                    rank.put(periods[i], audio ? list : Map.of("total", list.size(), "list", list));
                }
                return ok(rank);
            }
            case "opusExceptional/rank": {
                // one period's most rewarded works (type 1 today, 2 the last 7 days, 3 the last 30), page by page
                List<Map<String, Object>> list = new ArrayList<>();
                int days = "3".equals(q.get("type")) ? 30 : "2".equals(q.get("type")) ? 7 : 1;
                for (int opusId : ranked(rewardLog, days)) list.add(audioJson(findAudio(opusId), parseLong(q.get("pubUid"))));
                return ok(AppServer.page(list, q.get("pageNo"), q.get("pageSize")));
            }
            case "opusVideo/rank": {
                // one period's videos collected most (rankType day, week or month), page by page
                int days = "month".equals(q.get("rankType")) ? 30 : "week".equals(q.get("rankType")) ? 7 : 1;
                List<Map<String, Object>> list = new ArrayList<>();
                for (int opusId : ranked(videoCollectLog, days)) list.add(videoJson(find(opusId), parseLong(q.get("pubUid"))));
                return ok(Map.of("total", list.size(), "list", AppServer.page(list, q.get("page"), q.get("pageSize"))));
            }
            case "opusVideo/play/list":
                // the videos the user played: a video plays in the video player's web page, which reports no play here
                return ok(new ArrayList<>());
            case "opusVideo/play/list/clear":
                return ok("cleared");
            case "api/music/basic/common/data/record":
                musicRecords.add(new String[] {q.get("pubUid"), q.get("action"), q.get("musicId"), q.get("time"), q.get("end")});
                return ok("recorded");
            case "user/video/historyDel":
                // a work taken out of uid's play history; -1 clears it
                if (parseLong(q.get("videoId")) == -1) played.remove(uid);
                else played.getOrDefault(uid, new ArrayList<>()).remove((Integer) (int) parseLong(q.get("videoId")));
                return ok("deleted");
            case "user/video/collection": {
                // type 1: the works of the album whose id comes as uid; type 2: uid's play history
                List<Integer> ids = new ArrayList<>();
                if ("1".equals(q.get("type"))) {
                    Album album = madeAlbums.get(uid);
                    if (album != null) ids.addAll(album.works);
                } else {
                    ids.addAll(played.getOrDefault(uid, new ArrayList<>()));
                }
                int page = Math.max(1, (int) parseLong(q.get("currentPage")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < ids.size() && list.size() < pageSize; i++) {
                    Audio audio = findAudio(ids.get(i));
                    if (audio != null) list.add(audioJson(audio, parseLong(q.get("pubUid"))));
                }
                return ok(list);
            }
            case "new/album/addAlbum": {
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                String name = q.get("albumName") == null ? "" : q.get("albumName").trim();
                if (name.isEmpty()) return error(400, "album name missing");
                Album album = new Album();
                album.albumId = nextAlbumId++;
                album.uid = uid;
                album.name = name;
                album.type = "1".equals(q.get("albumType")) ? 1 : 2;
                album.open = !"false".equals(q.get("status"));
                madeAlbums.put(album.albumId, album);
                return ok(albumJson(album, uid, 1, 0));
            }
            case "new/album/collection": {
                Album album = parseLong(q.get("albumId")) == 0 ? favourites(uid) : madeAlbums.get(parseLong(q.get("albumId")));
                if (album == null) return error(404, "no such album");
                if (album.uid != uid || uid != parseLong(q.get("pubUid"))) return error(403, "not your album");
                List<Integer> add = new ArrayList<>();
                for (String id : String.valueOf(q.get("opusIds")).split(",")) {
                    int opusId = (int) parseLong(id.trim());
                    if (album.type == 2 ? findAudio(opusId) == null : find(opusId) == null) return error(404, "no such work " + id);
                    add.add(opusId);
                }
                album.works.addAll(add);
                return ok("success");
            }
            case "new/album/list": {
                // the user's favourite audio works (album 0) and videos (album -1) first, then the albums made
                long target = parseLong(q.get("targetUid"));
                long viewer = parseLong(q.get("pubUid"));
                Album videos = new Album();
                videos.albumId = -1;
                videos.uid = target;
                videos.name = "Favourite videos";
                videos.type = 1;
                videos.works.addAll(collected.getOrDefault(target, new LinkedHashSet<>()));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Album album : List.of(favourites(target), videos)) list.add(withWork(album, viewer, q.get("opusId")));
                for (Album album : madeAlbums.values()) {
                    if (album.uid == target && (album.open || viewer == target)) list.add(withWork(album, viewer, q.get("opusId")));
                }
                return ok(list);
            }
            case "new/album/videoAlbumList": {
                // the user's video albums, each telling whether it holds the video
                List<Map<String, Object>> list = new ArrayList<>();
                for (Album album : madeAlbums.values()) {
                    if (album.uid == uid && album.type == 1) list.add(withWork(album, uid, q.get("opusId")));
                }
                return ok(list);
            }
            case "new/album/batchDelVoice":
            case "new/album/editAlbum": {
                Album album = madeAlbums.get(parseLong(q.get("albumId")));
                if (album == null) return error(404, "no such album");
                if (album.uid != parseLong(q.get("pubUid"))) return error(403, "not your album");
                if (path.endsWith("batchDelVoice")) {
                    for (String id : String.valueOf(q.get("opusIds")).split(",")) album.works.remove((int) parseLong(id.trim()));
                    return ok(Map.of("album", albumJson(album, album.uid, 1, 0)));
                }
                String name = q.get("albumName") == null ? "" : q.get("albumName").trim();
                if (name.isEmpty()) return error(400, "album name missing");
                album.name = name;
                if (q.get("content") != null) album.content = q.get("content");
                if (q.get("cover") != null) album.cover = q.get("cover");
                album.open = !"false".equals(q.get("status"));
                return ok(albumJson(album, album.uid, 1, 0));
            }
            case "new/album/collect/status": {
                // whether a collected album shows on the collector's profile
                Album album = madeAlbums.get(parseLong(q.get("albumId")));
                if (album == null || !album.collectors.contains(uid) || uid != parseLong(q.get("pubUid"))) return error(404, "no such collected album");
                if ("true".equals(q.get("status"))) album.hiddenBy.remove(uid);
                else album.hiddenBy.add(uid);
                return ok("success");
            }
            case "new/album/record": {
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                shares.merge(uid, Math.max(1, (int) parseLong(q.get("num"))), Integer::sum);
                return ok("success");
            }
            case "album/recommend/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] category : ALBUM_CATEGORIES) {
                    list.add(Map.of("id", category[0], "categoryId", category[0], "recommendName", category[1]));
                }
                return ok(list);
            }
            case "new/album/collect/list": {
                List<Map<String, Object>> list = new ArrayList<>();
                long viewer = parseLong(q.get("pubUid"));
                for (Album album : madeAlbums.values()) {
                    if (album.collectors.contains(uid) && (viewer == uid || !album.hiddenBy.contains(uid))) {
                        list.add(albumJson(album, viewer, 1, 0));
                    }
                }
                return ok(list);
            }
            case "user/album/collect": {
                Album album = madeAlbums.get(parseLong(q.get("albumId")));
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                if (album == null || !album.open && album.uid != uid) return error(404, "no such album");
                if ("true".equals(q.get("flag"))) album.collectors.add(uid);
                else album.collectors.remove(uid);
                return ok("success");
            }
            case "home/v7/album/list":
            case "album/recommend/album/list": {
                // the open albums of other users (of the owner's gender if one is asked), most collected
                // first, or newest first in category 2
                int page = Math.max(1, (int) parseLong(q.get("pageNo")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                int gender = (int) parseLong(q.get("gender"));
                List<Album> open = new ArrayList<>();
                for (Album album : madeAlbums.values()) {
                    AppServer.Account owner = accountsByUid.get(album.uid);
                    if (album.open && album.uid != uid && (gender <= 0 || owner != null && owner.gender == gender)) open.add(0, album);
                }
                if (!"2".equals(q.get("categoryId"))) open.sort((a, b) -> b.collectors.size() - a.collectors.size());
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < open.size() && list.size() < pageSize; i++) {
                    list.add(albumJson(open.get(i), uid, 1, 0));
                }
                return ok(list);
            }
            case "home/v6/getAlbumInfo": {
                long viewer = parseLong(q.get("pubUid"));
                Album album = parseLong(q.get("albumId")) == 0 ? favourites(q.get("uid") != null ? uid : viewer)
                        : madeAlbums.get(parseLong(q.get("albumId")));
                if (album == null || !album.open && album.uid != viewer) return error(404, "no such album");
                return ok(albumJson(album, viewer, Math.max(1, (int) parseLong(q.get("page"))),
                        Math.max(1, (int) parseLong(q.get("pageSize")))));
            }
            case "audio/audio/info": {
                Audio audio = findAudio((int) parseLong(q.get("opusId")));
                return audio == null ? error(404, "no such work") : ok(audioJson(audio, parseLong(q.get("pubUid"))));
            }
            case "user/follow/opus/list": {
                // the audio works of the users uid follows, newest first
                Set<Long> followed = screens.following(uid);
                List<Audio> works = new ArrayList<>();
                for (Audio audio : audios) {
                    if (followed.contains(audio.uid)) works.add(0, audio);
                }
                int page = Math.max(1, (int) parseLong(q.get("page")));
                int pageSize = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = (page - 1) * pageSize; i < works.size() && list.size() < pageSize; i++) {
                    list.add(audioJson(works.get(i), uid));
                }
                return ok(list);
            }
            case "file/upload": {
                if (!accountsByUid.containsKey(parseLong(q.get("pubUid")))) return error(401, "not logged in");
                String raw = q.getOrDefault("", "");
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("filename=\"([^\"]+)\"").matcher(raw);
                if (!name.find()) return error(400, "no file");
                String url = AppServer.address() + "file/" + (files.size() + 1) + "-" + name.group(1);
                files.put(url, raw.length());
                return ok(url);
            }
            case "voice/pia/get": {
                List<Map<String, Object>> cards = new ArrayList<>();
                for (int i = 0; i < SCRIPTS.length && i < Math.max(1, (int) parseLong(q.get("pageSize"))); i++) {
                    cards.add(Map.of("id", Long.parseLong(SCRIPTS[i][0]), "title", SCRIPTS[i][1], "playBook", SCRIPTS[i][2]));
                }
                return ok(cards);
            }
            case "voice/save": {
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                if (!files.containsKey(q.get("voiceUrl"))) return error(400, "the voice was not uploaded");
                Voice voice = null;
                for (Voice mine : voices) {
                    if (mine.uid == uid && String.valueOf(mine.id).equals(q.get("voiceId"))) voice = mine;
                }
                if (voice == null) {
                    voice = new Voice();
                    voice.id = nextVoiceId++;
                    voice.uid = uid;
                    voices.add(voice);
                }
                voice.url = q.get("voiceUrl");
                voice.seconds = (int) parseLong(q.get("voiceLength"));
                voice.piaId = q.get("piaId") == null ? null : parseLong(q.get("piaId"));
                return ok(Map.of("id", voice.id));
            }
            case "voice/my": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Voice voice : voices) {
                    if (voice.uid == uid) list.add(0, voiceJson(voice));
                }
                return ok(list);
            }
            case "voice/history/query": {
                boolean has = false;
                for (Voice voice : voices) has |= voice.uid == uid;
                Map<String, Object> history = new LinkedHashMap<>();
                history.put("hasVoice", has);
                return ok(history);
            }
            case "voice/list": {
                // the latest voice of each other user of the asked gender (0: any) not yet answered
                int gender = (int) parseLong(q.get("gender"));
                Set<Long> answered = answeredVoices.getOrDefault(uid, new LinkedHashSet<>());
                Map<Long, Voice> latest = new LinkedHashMap<>();
                for (Voice voice : voices) {
                    AppServer.Account owner = accountsByUid.get(voice.uid);
                    if (voice.uid != uid && owner != null && (gender <= 0 || owner.gender == gender)) latest.put(voice.uid, voice);
                }
                List<Map<String, Object>> list = new ArrayList<>();
                for (Voice voice : latest.values()) {
                    if (!answered.contains(voice.id) && list.size() < Math.max(1, (int) parseLong(q.get("pageSize")))) list.add(voiceJson(voice));
                }
                return ok(list);
            }
            case "voice/like":
            case "voice/hold":
            case "voice/add/play/count": {
                Voice voice = null;
                for (Voice known : voices) {
                    if (known.id == parseLong(q.get("voiceId"))) voice = known;
                }
                if (voice == null) return error(404, "no such voice");
                if (!accountsByUid.containsKey(uid)) return error(401, "not logged in");
                if (path.equals("voice/hold")) {
                    holds.add(uid + ">" + voice.id);
                } else if (path.equals("voice/add/play/count")) {
                    voice.plays++;
                } else {
                    answeredVoices.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(voice.id);
                    if ("1".equals(q.get("type"))) voice.likers.add(uid);
                    else voice.likers.remove(uid);
                }
                return ok(null);
            }
            default:
                return null;
        }
    }

    /** A voice as the app reads it (LorsaFenInfo), with its owner's profile. */
    private Map<String, Object> voiceJson(Voice voice) {
        AppServer.Account owner = accountsByUid.get(voice.uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", voice.id);
        json.put("uid", voice.uid);
        json.put("voiceUrl", voice.url);
        json.put("voiceLength", voice.seconds);
        json.put("piaId", voice.piaId == null ? 0 : voice.piaId);
        json.put("likeCount", voice.likers.size());
        json.put("playCount", voice.plays);
        json.put("nick", owner != null ? owner.nick : "");
        json.put("avatar", owner != null ? owner.avatar : "");
        json.put("gender", owner != null ? owner.gender : 0);
        return json;
    }

    /** An album as the app reads it (HomeAlbumInfo); pageSize > 0 adds that page of its works. */
    private Map<String, Object> albumJson(Album album, long viewer, int page, int pageSize) {
        AppServer.Account owner = accountsByUid.get(album.uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("albumId", album.albumId);
        json.put("albumName", album.name);
        json.put("albumType", album.type);
        json.put("uid", album.uid);
        json.put("nick", owner != null ? owner.nick : "");
        json.put("avatar", owner != null ? owner.avatar : "");
        // to its owner: whether the album is open; to a collector: whether it shows on the collector's profile
        json.put("showStatus", album.uid == viewer ? album.open : album.open && !album.hiddenBy.contains(viewer));
        json.put("content", album.content);
        json.put("cover", album.cover);
        json.put("childNum", album.works.size());
        json.put("collectNum", album.collectors.size());
        json.put("collect", album.collectors.contains(viewer));
        if (pageSize > 0) {
            List<Integer> ids = new ArrayList<>(album.works);
            List<Map<String, Object>> works = new ArrayList<>();
            for (int i = (page - 1) * pageSize; i < ids.size() && works.size() < pageSize; i++) {
                Audio audio = findAudio(ids.get(i));
                if (audio != null) works.add(audioJson(audio, viewer));
            }
            json.put("videoList", works);
        }
        return json;
    }

    /** The audio works (as MediaInfo) of a category, or all for 0, newest first. */
    synchronized List<Map<String, Object>> audios(int tagId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Audio audio : audios) {
            if (tagId == 0 || audio.tagId == tagId) list.add(0, audioJson(audio, 0));
        }
        return list;
    }

    /** The videos as the home lists read them (MediaInfo), newest first. */
    synchronized List<Map<String, Object>> videosAsMedia() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Video video : videos) {
            AppServer.Account author = accountsByUid.get(video.uid);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("id", video.opusId);
            json.put("uid", video.uid);
            json.put("title", video.title);
            json.put("name", author != null ? author.nick : "");
            json.put("cover", "");
            list.add(0, json);
        }
        return list;
    }

    /** A user's favourite audio works, the album of id 0. */
    private Album favourites(long uid) {
        return favourites.computeIfAbsent(uid, k -> {
            Album album = new Album();
            album.uid = k;
            album.name = "Favourite works";
            album.type = 2;
            return album;
        });
    }

    /** An album, telling whether it holds the work of opusId (collectVoice). */
    private Map<String, Object> withWork(Album album, long viewer, String opusId) {
        Map<String, Object> json = albumJson(album, viewer, 1, 0);
        json.put("collectVoice", album.works.contains((int) parseLong(opusId)));
        return json;
    }

    /** How many times a user shared works or albums. */
    public synchronized int shares(long uid) {
        return shares.getOrDefault(uid, 0);
    }

    /** Whether a user collected an album and shows it on their profile. */
    public synchronized boolean showsCollected(long uid, long albumId) {
        Album album = madeAlbums.get(albumId);
        return album != null && album.collectors.contains(uid) && !album.hiddenBy.contains(uid);
    }

    /** The name, description and visibility of an album. */
    public synchronized String albumInfo(long albumId) {
        Album album = madeAlbums.get(albumId);
        return album == null ? null : album.name + " / " + album.content + (album.open ? " (open)" : " (private)");
    }

    private Audio findAudio(int opusId) {
        for (Audio audio : audios) {
            if (audio.opusId == opusId) return audio;
        }
        return null;
    }

    /** An audio work as the app reads it (MediaInfo), with the viewer's collect. */
    private Map<String, Object> audioJson(Audio audio, long viewer) {
        AppServer.Account author = accountsByUid.get(audio.uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", audio.opusId);
        json.put("uid", audio.uid);
        json.put("title", audio.title);
        json.put("name", author != null ? author.nick : "");
        json.put("url", audioUrl(audio.opusId));
        json.put("tagName", audio.tagId > 0 ? AUDIO_TAGS[audio.tagId - 1] : "");
        json.put("cover", "");
        json.put("play", audio.plays);
        json.put("collect", audio.collectors.size());
        json.put("isCollect", audio.collectors.contains(viewer) ? 1 : 0);
        return json;
    }

    /** A game of this server (SUD or party) by id, or null. */
    private static String[] game(String gameId) {
        for (String[] known : SUD_GAMES) if (known[0].equals(gameId)) return known;
        for (String[] known : PARTY_GAMES) if (known[0].equals(gameId)) return known;
        return null;
    }

    /** The room plays the game: a game room, whose room/get hands the game on. */
    private void play(long roomId, String[] game) {
        roomGames.put(roomId, game[0]);
        Map<String, Object> playing = rooms.roomById(roomId);
        if (playing != null) {
            playing.put("type", 7);
            playing.put("roomGameVo", new com.google.gson.Gson().toJson(gameJson(game)));
        }
        longLink.roomInfoUpdated(roomId);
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

    /** A video tag as the app reads it (Tag, CategoryTabList), or null. */
    private static Map<String, Object> tagJson(int tagId) {
        for (String[] known : VIDEO_TAGS) {
            if (Integer.parseInt(known[0]) != tagId) continue;
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("tagId", tagId);
            json.put("tagName", known[1]);
            json.put("tagPic", "");
            return json;
        }
        return null;
    }

    private List<Video> ofTag(int tagId) {
        List<Video> list = new ArrayList<>();
        for (Video video : videos) {
            if (video.tagId == tagId) list.add(video);
        }
        return list;
    }

    /** The works of a log of {opus id, time, count} within the last days, the largest count first. */
    private static List<Integer> ranked(List<long[]> log, int days) {
        long since = System.currentTimeMillis() - days * 24L * 3600 * 1000;
        Map<Integer, Long> counts = new LinkedHashMap<>();
        for (long[] entry : log) {
            if (entry[1] >= since) counts.merge((int) entry[0], entry[2], Long::sum);
        }
        List<Integer> ids = new ArrayList<>(counts.keySet());
        ids.sort((a, b) -> Long.compare(counts.get(b), counts.get(a)));
        return ids;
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
