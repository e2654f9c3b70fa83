// Stand-in for the app's REST server, which can't be had (part "moments"): a moment's detail and its comments
// (published, listed newest first or hottest first, liked, answered in threads of replies, deleted by their
// writer or the moment's author), the square's feeds (newest and recommended), the followed feed (one's own moments and those of the users one follows), the
// gifts sent on a moment (gift/v2/send with sendType 8, which AppServer hands on: its senders ranked by coins) and the
// confession moments (type 8: a confession gift makes one of the sender's for each receiver), a user's moments on the profile (the one the author
// pinned first; those shown to the author only, or to the author's CP only, are left out for others), on this server's own state and the
// moments that AppServerScreens holds; and the horn (speaker) wall: horns posted by type, a few a day for each
// user, listed newest first, all or one user's, and deleted by their poster; the topic square: topic types, the
// topics of each type (one a CP topic), a topic's detail (its views counted, its moments), follows, and the moments of a topic;
// the text and topic of a shared work's moment; the private chat's card of another user (the user and the user's moments).
// AppServer hands it the paths it does not answer itself, with the pubUid header.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.page;
import static appserver.AppServer.parseLong;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerMoments {

    /** One comment on a moment, or a reply in a comment's thread (its top comment and the user it answers). */
    private static class Comment {
        long commentId;
        long uid;
        String content;
        long time;
        long rootId;
        long toUid;
        final Set<Long> likes = new HashSet<>();
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerScreens screens;
    /** A moment's comments, newest first; a comment's replies, oldest first (same id space). */
    private final Map<Long, List<Comment>> comments = new HashMap<>();
    private final Map<Long, List<Comment>> replies = new HashMap<>();
    private long nextCommentId = 1;
    /** The moment each author pinned on the profile, and the visibility each moment was given (1 all, 2 CP, 3 self). */
    private final Map<Long, Long> pinned = new HashMap<>();
    private final Map<Long, Integer> showStatus = new HashMap<>();

    /** One horn on the wall. */
    private static class Horn {
        long id;
        long uid;
        int speakerType;
        String content;
        long time;
    }

    private static final Object[][] HORN_TYPES = {
            // speakerType, speakerTypeName, relationType
            {1, "Make friends", 1}, {2, "Find a CP", 2}, {3, "Sing together", 3},
    };
    /** How many horns a user may post a day. */
    private static final int HORNS_A_DAY = 3;

    private static final Object[][] TOPIC_TYPES = {
            // typeId, typeName, type (-2: the type shown first)
            {1, "Hot", -2}, {2, "Daily life", 1}, {3, "Music", 1},
    };
    private static final Object[][] TOPICS = {
            // topicId, topicName, typeId, topicContent, topicType (1 recommended, 2 CP: for users with a relationship, 3 random)
            {101, "Late-night talks", 1, "What keeps you up tonight?", 1}, {102, "My morning", 2, "Show us your morning.", 3},
            {103, "Cover songs", 3, "Sing a song you love.", 3}, {104, "Rainy days", 1, "Sounds of the rain.", 1},
            {105, "Our CP days", 1, "A day with your CP.", 2},
    };
    /** The topics each uid follows, and how often each topic's detail was viewed. */
    private final Map<Long, Set<Long>> followedTopics = new HashMap<>();
    private final Map<Long, Integer> topicViews = new HashMap<>();

    private final List<Horn> horns = new ArrayList<>();
    private long nextHornId = 1;

    /** One gift sent on a moment: its sender, the gift, its count and its worth in coins. */
    private static class MomentGift {
        long uid;
        int giftId;
        String giftName;
        int giftNum;
        long value;
    }
    /** The gifts sent on each moment, oldest first; the confession each confession moment tells, by moment id. */
    private final Map<Long, List<MomentGift>> gifts = new HashMap<>();
    private final Map<Long, Map<String, Object>> confessions = new HashMap<>();
    /** The gift catalogue a moment's gift panel offers is the room gift panel's. */
    private final AppServerRoom rooms;
    /** The relationships users hold: a CP-only moment is shown to its author's CP. */
    AppServerProfile profile;

    AppServerMoments(Map<Long, AppServer.Account> accountsByUid, AppServerScreens screens, AppServerRoom rooms) {
        this.accountsByUid = accountsByUid;
        this.screens = screens;
        this.rooms = rooms;
    }

    /**
     * A gift the server took (AppServer hands each one on): one sent on a moment (sendType 8, the moment in
     * content) counts for its sender there; a confession gift (giftType 12) makes a confession moment of the
     * sender's for each receiver.
     */
    @SuppressWarnings("unchecked")
    synchronized void giftSent(Map<String, String> q, Map<String, Object> sent) {
        Map<String, Object> gift = (Map<String, Object>) sent.get("gift");
        long uid = parseLong(q.get("uid"));
        AppServerScreens.Moment moment = "8".equals(q.get("sendType")) ? find(parseLong(q.get("content"))) : null;
        if (moment != null) {
            MomentGift given = new MomentGift();
            given.uid = uid;
            given.giftId = (Integer) gift.get("giftId");
            given.giftName = (String) gift.get("giftName");
            given.giftNum = (Integer) sent.get("giftNum");
            given.value = (long) given.giftNum * (Integer) gift.get("goldPrice");
            gifts.computeIfAbsent(moment.dynamicId, k -> new ArrayList<>()).add(given);
        }
        if (Integer.valueOf(12).equals(gift.get("giftType"))) {
            for (Map<String, Object> lover : (List<Map<String, Object>>) sent.get("targetUsers")) {
                AppServerScreens.Moment confession = screens.add(uid, 8, "");
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("dynamicId", confession.dynamicId);
                bean.put("uid", uid);
                bean.put("nick", sent.get("nick"));
                bean.put("avatar", sent.get("avatar"));
                bean.put("loverUid", lover.get("uid"));
                bean.put("loverNick", lover.get("nick"));
                bean.put("loverAvatar", lover.get("avatar"));
                bean.put("content", confession.content);
                bean.put("giftId", gift.get("giftId"));
                bean.put("giftName", gift.get("giftName"));
                bean.put("giftUrl", gift.get("giftUrl"));
                confessions.put(confession.dynamicId, bean);
            }
        }
    }

    /** A test's own look: the contents of the replies in a moment's threads, each "to nick: content", oldest first. */
    public synchronized List<String> replies(long dynamicId) {
        List<String> list = new ArrayList<>();
        for (Comment comment : comments.getOrDefault(dynamicId, List.of())) {
            for (Comment reply : replies.getOrDefault(comment.commentId, List.of())) {
                list.add(accountsByUid.get(reply.toUid).nick + ": " + reply.content);
            }
        }
        return list;
    }

    /** A test's own look: the contents of a moment's comments, newest first. */
    public synchronized List<String> comments(long dynamicId) {
        List<String> list = new ArrayList<>();
        for (Comment comment : comments.getOrDefault(dynamicId, List.of())) {
            list.add(comment.content);
        }
        return list;
    }

    /** A test's own look: the users who like the comment with the given content on a moment. */
    public synchronized Set<Long> commentLikers(long dynamicId, String content) {
        for (Comment comment : comments.getOrDefault(dynamicId, List.of())) {
            if (comment.content.equals(content)) {
                return new HashSet<>(comment.likes);
            }
        }
        return Set.of();
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        long viewer = parseLong(q.get("pubUid"));
        long dynamicId = parseLong(q.get("dynamicId"));
        switch (path) {
            case "dynamic/square/detail": {
                AppServerScreens.Moment moment = find(dynamicId);
                return moment == null ? error(404, "no such moment") : ok(moment(moment, viewer));
            }
            case "dynamic/comment/publish": {
                if (find(dynamicId) == null || !accountsByUid.containsKey(uid)) {
                    return error(404, "no such moment or user");
                }
                if (q.getOrDefault("content", "").trim().isEmpty()) {
                    return error(400, "empty comment");
                }
                Comment comment = new Comment();
                comment.commentId = nextCommentId++;
                comment.uid = uid;
                comment.content = q.get("content");
                comment.time = System.currentTimeMillis();
                comments.computeIfAbsent(dynamicId, k -> new ArrayList<>()).add(0, comment);
                return ok(comment(comment, uid));
            }
            case "dynamic/comment/listV2": {
                List<Comment> list = new ArrayList<>(comments.getOrDefault(dynamicId, List.of()));
                if ("2".equals(q.get("commentType"))) {
                    // the hot comments: the liked ones, most liked first
                    list.removeIf(c -> c.likes.isEmpty());
                    list.sort((a, b) -> b.likes.size() - a.likes.size());
                }
                int page = (int) Math.max(1, parseLong(q.get("page")));
                int size = (int) Math.max(1, parseLong(q.get("pageSize")));
                List<Map<String, Object>> pageList = new ArrayList<>();
                long next = 0;
                for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                    pageList.add(comment(list.get(i), uid));
                    next = list.get(i).time;
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("commentList", pageList);
                result.put("replyList", new ArrayList<>());
                result.put("nextTimestamp", next);
                return ok(result);
            }
            case "dynamic/comment/reply": {
                // a reply to a comment or to a reply in its thread
                Comment target = findComment(dynamicId, parseLong(q.get("commentId")));
                if (target == null || !accountsByUid.containsKey(uid)) return error(404, "no such comment or user");
                if (q.getOrDefault("content", "").trim().isEmpty()) return error(400, "empty reply");
                Comment reply = new Comment();
                reply.commentId = nextCommentId++;
                reply.uid = uid;
                reply.content = q.get("content");
                reply.time = System.currentTimeMillis();
                reply.rootId = target.rootId != 0 ? target.rootId : target.commentId;
                reply.toUid = target.uid;
                replies.computeIfAbsent(reply.rootId, k -> new ArrayList<>()).add(reply);
                return ok(comment(reply, uid));
            }
            case "dynamic/comment/reply/list": {
                // a comment's replies, oldest first, after the time the cursor names
                long after = q.get("timestamp") == null ? 0 : parseLong(q.get("timestamp"));
                int size = (int) Math.max(1, parseLong(q.get("pageSize")));
                List<Map<String, Object>> pageList = new ArrayList<>();
                long next = after;
                for (Comment reply : replies.getOrDefault(parseLong(q.get("commentId")), List.of())) {
                    if (reply.time > after && pageList.size() < size) {
                        pageList.add(comment(reply, uid));
                        next = reply.time;
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("commentList", new ArrayList<>());
                result.put("replyList", pageList);
                result.put("nextTimestamp", next);
                return ok(result);
            }
            case "dynamic/comment/delete": {
                // by its writer or the moment's author; a comment goes with its replies
                Comment c = findComment(dynamicId, parseLong(q.get("commentId")));
                AppServerScreens.Moment moment = find(dynamicId);
                if (c == null || moment == null || (c.uid != viewer && moment.uid != viewer)) return error(404, "no such comment of yours");
                if (c.rootId == 0) {
                    comments.get(dynamicId).remove(c);
                    replies.remove(c.commentId);
                } else {
                    replies.get(c.rootId).remove(c);
                }
                return ok("deleted");
            }
            case "dynamic/comment/like": {
                Comment comment = findComment(dynamicId, parseLong(q.get("commentId")));
                if (comment == null) {
                    return error(404, "no such comment");
                }
                if ("1".equals(q.get("status"))) {
                    comment.likes.add(uid);
                } else {
                    comment.likes.remove(uid);
                }
                return ok(null);
            }
            case "dynamic/v3/getMyDynamic": {
                List<AppServerScreens.Moment> list = new ArrayList<>();
                for (AppServerScreens.Moment moment : screens.moments()) {
                    if (moment.uid == uid && shownTo(moment, parseLong(q.get("fromUid")))) {
                        list.add(moment);
                    }
                }
                list.sort((a, b) -> Boolean.compare(pinned.get(uid) != null && pinned.get(uid) == b.dynamicId,
                        pinned.get(uid) != null && pinned.get(uid) == a.dynamicId));
                int page = (int) Math.max(1, parseLong(q.get("page")));
                int size = (int) Math.max(1, parseLong(q.get("pageSize")));
                List<Map<String, Object>> pageList = new ArrayList<>();
                for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
                    pageList.add(moment(list.get(i), parseLong(q.get("fromUid"))));
                }
                return ok(pageList);
            }
            case "dynamic/square/getShareText": {
                // a shared work's moment goes to the topic with the most moments, its text the topic's prompt
                Object[] top = TOPICS[0];
                for (Object[] t : TOPICS) {
                    if (topicMoments(((Integer) t[0]).longValue()).size() > topicMoments(((Integer) top[0]).longValue()).size()) top = t;
                }
                return ok(Map.of("shareText", top[3], "topic", topic(top, viewer)));
            }
            case "dynamic/v3/setMyTop": {
                AppServerScreens.Moment moment = find(dynamicId);
                if (moment == null || moment.uid != viewer) {
                    return error(404, "no such moment of yours");
                }
                pinned.put(moment.uid, dynamicId);
                return ok("pinned");
            }
            case "dynamic/square/changeShowStatus": {
                AppServerScreens.Moment moment = find(dynamicId);
                if (moment == null || moment.uid != viewer) {
                    return error(404, "no such moment of yours");
                }
                showStatus.put(dynamicId, (int) parseLong(q.get("showStatus")));
                return ok("visibility changed");
            }
            case "dynamic/v3/followerDynamics": {
                // the viewer's own moments and those of the users the viewer follows, newest first,
                // after the moment the cursor names; self-only ones of others left out
                Set<Long> authors = screens.following(viewer);
                authors.add(viewer);
                long cursor = parseLong(q.get("dynamicId"));
                int size = (int) Math.max(1, parseLong(q.get("pageSize")));
                List<Map<String, Object>> pageList = new ArrayList<>();
                long next = 0;
                for (AppServerScreens.Moment moment : screens.moments()) {
                    if (authors.contains(moment.uid) && (cursor <= 0 || moment.dynamicId < cursor)
                            && shownTo(moment, viewer) && pageList.size() < size) {
                        pageList.add(moment(moment, viewer));
                        next = moment.dynamicId;
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("dynamicList", pageList);
                result.put("nextDynamicId", next);
                return ok(result);
            }
            case "user/v3/getDynamicUserV3": {
                // the private chat's card of the other user: the user, as user/get answers it, and the user's
                // moments, newest first; self-only ones left out for others
                AppServer.Account user = accountsByUid.get(uid);
                if (user == null) return error(404, "no such user");
                List<Map<String, Object>> list = new ArrayList<>();
                for (AppServerScreens.Moment moment : screens.moments()) {
                    if (moment.uid == uid && shownTo(moment, viewer)) list.add(moment(moment, viewer));
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("dynamicList", list);
                result.put("users", AppServer.user(user));
                return ok(result);
            }
            case "dynamic/v3/confession/list": {
                // the confession moments (type 8) held, newest first
                List<Map<String, Object>> list = new ArrayList<>();
                for (AppServerScreens.Moment moment : screens.moments()) {
                    if (confessions.containsKey(moment.dynamicId)) {
                        list.add(moment(moment, viewer));
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("dynamicList", list);
                result.put("nextTimestamp", 0);
                result.put("rankPic", "");
                return ok(result);
            }
            case "dayofLove/dynamic/page":
                // the moments tab's day-of-love header: this server holds no blind-box anchors, so no header
                return ok(Map.of("anchorFlag", false));
            case "dynamic/gift/record": {
                AppServerScreens.Moment moment = find(dynamicId);
                if (moment == null) {
                    return error(404, "no such moment");
                }
                // the senders, most coins first, a page at a time; showMsg tells the viewer's own place
                AppServer.Account author = accountsByUid.get(moment.uid);
                List<Map<String, Object>> senders = giftRank(dynamicId);
                int place = 0;
                for (int i = 0; i < senders.size(); i++) {
                    if (senders.get(i).get("uid").equals(viewer)) place = i + 1;
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("list", page(senders, q.get("page"), q.get("pageSize")));
                record.put("authorUid", author.uid);
                record.put("authorNick", author.nick);
                record.put("authorAvatar", author.avatar);
                record.put("showMsg", place > 0 ? "You are No. " + place + " with " + senders.get(place - 1).get("giftValue")
                        + " coins" : "Send a gift to get on the list");
                record.put("total", senders.size());
                return ok(record);
            }
            case "dynamic/gift/list": {
                // the room gift panel's priced gifts (not the red bag, which only a room takes)
                List<Map<String, Object>> list = new ArrayList<>((List<Map<String, Object>>)
                        ((Map<?, ?>) rooms.answer("GET", "gift/list", Map.of("tab", "1")).get("data")).get("gift"));
                list.removeIf(gift -> !AppServerRoom.PRICES.containsKey((Integer) gift.get("giftId")));
                return ok(list);
            }
            case "topic/type": {
                List<Map<String, Object>> types = new ArrayList<>();
                for (Object[] t : TOPIC_TYPES) {
                    types.add(Map.of("typeId", t[0], "typeName", t[1], "type", t[2]));
                }
                return ok(types);
            }
            case "topic/listByType": {
                int page = (int) Math.max(1, parseLong(q.get("page")));
                List<Map<String, Object>> followList = new ArrayList<>();
                List<Map<String, Object>> topicList = new ArrayList<>();
                for (Object[] t : TOPICS) {
                    if (page == 1 && followedTopics.getOrDefault(viewer, Set.of()).contains(((Integer) t[0]).longValue())) {
                        followList.add(topic(t, viewer));
                    }
                    if (page == 1 && t[2].equals((int) parseLong(q.get("typeId")))) {
                        topicList.add(topic(t, viewer));
                    }
                }
                return ok(Map.of("followList", followList, "topicList", topicList, "publishList", List.of()));
            }
            case "topic/recommend":
            case "topic/follow/list": {
                int page = (int) Math.max(1, parseLong(q.get("page")));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Object[] t : TOPICS) {
                    boolean followed = followedTopics.getOrDefault(uid, Set.of()).contains(((Integer) t[0]).longValue());
                    if (page == 1 && (path.equals("topic/follow/list") ? followed : t[2].equals((int) parseLong(q.get("type"))))) {
                        list.add(topic(t, uid));
                    }
                }
                return ok(list);
            }
            case "topic/detail": {
                Object[] t = topicOf(parseLong(q.get("topicId")));
                if (t == null) {
                    return error(404, "no such topic");
                }
                topicViews.merge(((Integer) t[0]).longValue(), 1, Integer::sum);
                return ok(topic(t, uid));
            }
            case "topic/follow": {
                long topicId = parseLong(q.get("topicId"));
                if (topicOf(topicId) == null || !accountsByUid.containsKey(uid)) {
                    return error(404, "no such topic or user");
                }
                Set<Long> mine = followedTopics.computeIfAbsent(uid, k -> new HashSet<>());
                if ("1".equals(q.get("follow"))) {
                    mine.add(topicId);
                } else {
                    mine.remove(topicId);
                }
                return ok("1".equals(q.get("follow")) ? "followed" : "unfollowed");
            }
            case "dynamic/v3/newestDynamics":
            case "dynamic/v3/recommendDynamics":
            case "dynamic/v3/recommendTopicDynamics":
            case "dynamic/v3/newest/d4topic": {
                // the square's feeds: all moments, a topic's: its moments; self-only and CP-only ones of others left out
                boolean topic = path.toLowerCase().contains("topic");
                List<AppServerScreens.Moment> list = topic ? topicMoments(parseLong(q.get("topicId"))) : screens.moments();
                list.removeIf(moment -> !shownTo(moment, viewer));
                if (path.startsWith("dynamic/v3/recommend")) {
                    list.sort((a, b) -> b.likes.size() - a.likes.size());
                }
                List<Map<String, Object>> pageList = new ArrayList<>();
                for (AppServerScreens.Moment moment : page(list, q.get("page"), q.get("pageSize"))) {
                    pageList.add(moment(moment, viewer));
                }
                return ok(pageList);
            }
            case "wj/speaker/type": {
                List<Map<String, Object>> types = new ArrayList<>();
                for (Object[] t : HORN_TYPES) {
                    types.add(Map.of("speakerType", t[0], "speakerTypeName", t[1], "speakerIcon", "",
                            "relationType", t[2]));
                }
                return ok(Map.of("typeList", types, "remainPublishCount", HORNS_A_DAY - hornsToday(viewer)));
            }
            case "wj/speaker/publish": {
                Object[] type = hornType((int) parseLong(q.get("speakerType")));
                if (!accountsByUid.containsKey(uid) || type == null) {
                    return error(404, "no such user or horn type");
                }
                if (q.getOrDefault("speakerContent", "").trim().isEmpty()) {
                    return error(400, "empty horn");
                }
                if (hornsToday(uid) >= HORNS_A_DAY) {
                    return error(400, "no horns left today");
                }
                Horn horn = new Horn();
                horn.id = nextHornId++;
                horn.uid = uid;
                horn.speakerType = (Integer) type[0];
                horn.content = q.get("speakerContent");
                horn.time = System.currentTimeMillis();
                horns.add(0, horn);
                return ok(String.valueOf(horn.id));
            }
            case "wj/speaker/list":
            case "speaker/page": {
                // speaker/page (the moments header's horn wall) asks for no type, user nor page: every horn held
                int type = (int) parseLong(q.get("speakerType"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Horn horn : horns) {
                    if ((type <= 0 || horn.speakerType == type) && (!q.containsKey("uid") || horn.uid == uid)) {
                        list.add(horn(horn));
                    }
                }
                return ok(path.equals("speaker/page") ? list : page(list, q.get("page"), q.get("pageSize")));
            }
            case "wj/speaker/del":
                return horns.removeIf(h -> h.id == parseLong(q.get("speakerId")) && h.uid == viewer)
                        ? ok("deleted") : error(404, "no such horn of yours");
            default:
                return null;
        }
    }

    /** A test's own look: a user's horns, newest first, each "type name: content". */
    public synchronized List<String> horns(long uid) {
        List<String> list = new ArrayList<>();
        for (Horn horn : horns) {
            if (horn.uid == uid) list.add(hornType(horn.speakerType)[1] + ": " + horn.content);
        }
        return list;
    }

    /** A test's own look: whether uid follows the topic. */
    public synchronized boolean followsTopic(long uid, long topicId) {
        return followedTopics.getOrDefault(uid, Set.of()).contains(topicId);
    }

    private static Object[] topicOf(long topicId) {
        for (Object[] t : TOPICS) {
            if (((Integer) t[0]).longValue() == topicId) {
                return t;
            }
        }
        return null;
    }

    private List<AppServerScreens.Moment> topicMoments(long topicId) {
        List<AppServerScreens.Moment> list = new ArrayList<>();
        for (AppServerScreens.Moment moment : screens.moments()) {
            if (moment.topicIds.contains(topicId)) {
                list.add(moment);
            }
        }
        return list;
    }

    private Map<String, Object> topic(Object[] t, long viewer) {
        long topicId = ((Integer) t[0]).longValue();
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topicId", topicId);
        topic.put("topicName", t[1]);
        topic.put("topicType", t[4]);
        topic.put("topicContent", t[3]);
        topic.put("browseNum", topicViews.getOrDefault(topicId, 0));
        topic.put("dynamicNum", topicMoments(topicId).size());
        topic.put("follow", followedTopics.getOrDefault(viewer, Set.of()).contains(topicId) ? 1 : 0);
        return topic;
    }

    private int hornsToday(long uid) {
        long day = System.currentTimeMillis() / 86400000L;
        int n = 0;
        for (Horn horn : horns) {
            n += horn.uid == uid && horn.time / 86400000L == day ? 1 : 0;
        }
        return n;
    }

    private static Object[] hornType(int speakerType) {
        for (Object[] t : HORN_TYPES) {
            if ((Integer) t[0] == speakerType) {
                return t;
            }
        }
        return null;
    }

    private Map<String, Object> horn(Horn horn) {
        AppServer.Account author = accountsByUid.get(horn.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(horn.id));
        info.put("speakerType", horn.speakerType);
        info.put("uid", String.valueOf(author.uid));
        info.put("content", horn.content);
        info.put("createTime", String.valueOf(horn.time));
        info.put("publishTimeStr", (System.currentTimeMillis() - horn.time) / 60000 + " min");
        info.put("nick", author.nick);
        info.put("gender", author.gender);
        info.put("avatar", author.avatar);
        info.put("speakerTypeName", hornType(horn.speakerType)[1]);
        return info;
    }

    private AppServerScreens.Moment find(long dynamicId) {
        for (AppServerScreens.Moment moment : screens.moments()) {
            if (moment.dynamicId == dynamicId) {
                return moment;
            }
        }
        return null;
    }

    private Map<String, Object> moment(AppServerScreens.Moment moment, long viewer) {
        Map<String, Object> bean = screens.moment(moment, viewer);
        bean.put("commentCount", comments.getOrDefault(moment.dynamicId, List.of()).size());
        bean.put("myTopStatus", pinned.get(moment.uid) != null && pinned.get(moment.uid) == moment.dynamicId);
        bean.put("showStatus", showStatus(moment));
        List<Map<String, Object>> topics = new ArrayList<>();
        for (long topicId : moment.topicIds) {
            if (topicOf(topicId) != null) topics.add(topic(topicOf(topicId), viewer));
        }
        bean.put("topicList", topics);
        List<Map<String, Object>> rank = giftRank(moment.dynamicId);
        bean.put("giftSendUserCount", rank.size());
        bean.put("sendGiftStatus", rank.stream().anyMatch(r -> r.get("uid").equals(viewer)) ? 1 : 0);
        bean.put("topGiftList", rank.subList(0, Math.min(3, rank.size())));
        List<MomentGift> given = gifts.getOrDefault(moment.dynamicId, List.of());
        List<Map<String, Object>> latest = new ArrayList<>();
        if (!given.isEmpty()) {
            // the last gift sent on it, as the feed shows it under the comments
            MomentGift last = given.get(given.size() - 1);
            AppServer.Account sender = accountsByUid.get(last.uid);
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", last.uid);
            info.put("nick", sender.nick);
            info.put("avatar", sender.avatar);
            info.put("dynamicId", moment.dynamicId);
            info.put("giftId", last.giftId);
            info.put("giftName", last.giftName);
            info.put("giftNum", last.giftNum);
            latest.add(info);
        }
        bean.put("giftSendList", latest);
        if (confessions.containsKey(moment.dynamicId)) bean.put("confession", confession(moment));
        return bean;
    }

    /** The confession a confession moment tells, with its age. */
    private Map<String, Object> confession(AppServerScreens.Moment moment) {
        Map<String, Object> bean = new LinkedHashMap<>(confessions.get(moment.dynamicId));
        bean.put("publishTimeStr", (System.currentTimeMillis() - moment.publishTime) / 60000 + " min");
        return bean;
    }

    /** The senders of gifts on a moment with the coins each gave there, most first. */
    private List<Map<String, Object>> giftRank(long dynamicId) {
        Map<Long, Long> values = new LinkedHashMap<>();
        for (MomentGift given : gifts.getOrDefault(dynamicId, List.of())) {
            values.merge(given.uid, given.value, Long::sum);
        }
        List<Map<String, Object>> rank = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : values.entrySet()) {
            AppServer.Account sender = accountsByUid.get(entry.getKey());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("uid", sender.uid);
            info.put("nick", sender.nick);
            info.put("avatar", sender.avatar);
            info.put("gender", sender.gender);
            info.put("giftValue", entry.getValue());
            rank.add(info);
        }
        rank.sort((a, b) -> Long.compare((Long) b.get("giftValue"), (Long) a.get("giftValue")));
        return rank;
    }

    private int showStatus(AppServerScreens.Moment moment) {
        return showStatus.getOrDefault(moment.dynamicId, moment.showStatus);
    }

    /**
     * Whether a user sees a moment: its author does; others, unless the author keeps it to self (showStatus 3) or
     * to the author's CP (2: those who hold a relationship with the author).
     */
    private boolean shownTo(AppServerScreens.Moment moment, long user) {
        int status = showStatus(moment);
        return moment.uid == user || status != 3 && (status != 2 || profile.related(moment.uid, user));
    }

    /** A comment of a moment, or a reply in one of its comments' threads, by its id; null if none. */
    private Comment findComment(long dynamicId, long id) {
        for (Comment comment : comments.getOrDefault(dynamicId, List.of())) {
            if (comment.commentId == id) return comment;
            for (Comment reply : replies.getOrDefault(comment.commentId, List.of())) {
                if (reply.commentId == id) return reply;
            }
        }
        return null;
    }

    private Map<String, Object> comment(Comment comment, long viewer) {
        AppServer.Account author = accountsByUid.get(comment.uid);
        Map<String, Object> info = new LinkedHashMap<>();
        if (comment.rootId != 0) {
            // a reply: its own id, its thread's comment and the user it answers
            AppServer.Account to = accountsByUid.get(comment.toUid);
            info.put("replyId", comment.commentId);
            info.put("commentId", comment.rootId);
            info.put("answeredUid", comment.toUid);
            info.put("toNick", to != null ? to.nick : "");
            info.put("answeredNick", to != null ? to.nick : "");
        } else {
            info.put("commentId", comment.commentId);
            info.put("replyCount", replies.getOrDefault(comment.commentId, List.of()).size());
        }
        info.put("uid", author.uid);
        info.put("nick", author.nick);
        info.put("avatar", author.avatar);
        info.put("content", comment.content);
        info.put("likesNum", comment.likes.size());
        info.put("likeStatus", comment.likes.contains(viewer));
        info.put("timeAgo", (System.currentTimeMillis() - comment.time) / 60000 + " min");
        return info;
    }
}
