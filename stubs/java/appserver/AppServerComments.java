// Stand-in for the app's REST server, which can't be had (part "comments"): the comments on audio works
// and on albums (AppServerMedia holds both), their replies and likes, deleted by their writer or the
// work's owner, listed newest or most liked first; and the interaction notices they make: a comment
// on one's work or album, a reply to one's comment, with the thread each belongs to; the barrages (bullet
// comments) on audio works, each at the second of the work it was sent at. On this
// server's own state; AppServer asks it in turn for the paths it does not answer itself.
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppServerComments {

    /** One comment or reply: on an audio work (album false) or an album, answering another or none. */
    private static class Comment {
        long id;
        boolean album;
        long targetId;
        long uid;
        String content;
        /** The comment it answers (0: none) and the top comment of its thread (its own id if top). */
        long answeredId;
        long rootId;
        long time;
        final Set<Long> likers = new LinkedHashSet<>();
    }

    /** One interaction notice: to whom, of which comment, a comment (1) or a reply (2). */
    private static class Notice {
        long toUid;
        long commentId;
        int actionType;
    }

    /** One barrage: its work, writer, text and the second of the work it was sent at. */
    private static class Barrage {
        long opusId;
        long uid;
        String content;
        long duration;
    }

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerMedia media;
    private final List<Barrage> barrages = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private long nextId = 1;

    AppServerComments(Map<Long, AppServer.Account> accountsByUid, AppServerMedia media) {
        this.accountsByUid = accountsByUid;
        this.media = media;
    }

    /** The contents of the comments and replies on an audio work (album false) or album, in writing order. */
    public synchronized List<String> contents(boolean album, long targetId) {
        List<String> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.album == album && c.targetId == targetId) list.add(c.content);
        }
        return list;
    }

    /** The contents of the comments and replies a user likes, in writing order. */
    public synchronized List<String> likedBy(long uid) {
        List<String> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.likers.contains(uid)) list.add(c.content);
        }
        return list;
    }

    synchronized Object answer(String path, Map<String, String> q) {
        long uid = parseLong(q.get("uid"));
        switch (path) {
            case "opus/comment/add":
            case "album/comment/add": {
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                boolean album = path.startsWith("album");
                long targetId = parseLong(q.get(album ? "albumId" : "opusId"));
                Map<String, Object> target = album ? media.album(targetId, uid) : media.audio(targetId, uid);
                if (target == null) return error(404, album ? "no such album" : "no such work");
                String content = q.get("content") == null ? "" : q.get("content").trim();
                if (content.isEmpty()) return error(400, "empty comment");
                Comment answered = find(parseLong(q.get("answeredId")));
                if (answered != null && (answered.album != album || answered.targetId != targetId)) return error(404, "no such comment");
                Comment c = new Comment();
                c.id = nextId++;
                c.album = album;
                c.targetId = targetId;
                c.uid = uid;
                c.content = content;
                c.answeredId = answered == null ? 0 : answered.id;
                c.rootId = answered == null ? c.id : answered.rootId;
                c.time = System.currentTimeMillis();
                comments.add(c);
                long to = answered == null ? (long) target.get("uid") : answered.uid;
                if (to != uid) {
                    Notice notice = new Notice();
                    notice.toUid = to;
                    notice.commentId = c.id;
                    notice.actionType = answered == null ? 1 : 2;
                    notices.add(0, notice);
                }
                return ok(json(c, uid));
            }
            case "opus/comment/like":
            case "album/comment/like": {
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                Comment c = find(parseLong(q.get("commentId")));
                if (c == null) return error(404, "no such comment");
                if (!c.likers.remove(uid)) c.likers.add(uid);
                return ok("success");
            }
            case "audio/comment/del": {
                long me = parseLong(q.get("pubUid"));
                Comment c = find(parseLong(q.get("commentId")));
                if (c == null) return error(404, "no such comment");
                if (c.uid != me && owner(c) != me) return error(403, "not your comment");
                comments.removeIf(other -> other.id == c.id || other.rootId == c.id && c.rootId == c.id);
                notices.removeIf(n -> find(n.commentId) == null);
                return ok("success");
            }
            case "bullet/comment/add": {
                if (!accountsByUid.containsKey(uid) || uid != parseLong(q.get("pubUid"))) return error(401, "not logged in");
                if (media.audio(parseLong(q.get("opusId")), uid) == null) return error(404, "no such work");
                String content = q.get("content") == null ? "" : q.get("content").trim();
                if (content.isEmpty()) return error(400, "empty barrage");
                Barrage b = new Barrage();
                b.opusId = parseLong(q.get("opusId"));
                b.uid = uid;
                b.content = content;
                b.duration = parseLong(q.get("duration"));
                barrages.add(b);
                return ok(Map.of("uid", b.uid, "content", b.content, "duration", b.duration));
            }
            case "bullet/comment/list": {
                // a work's barrages in the order of the work's seconds, page by page
                List<Map<String, Object>> all = new ArrayList<>();
                for (Barrage b : barrages) {
                    if (b.opusId == parseLong(q.get("opusId"))) {
                        all.add(Map.of("uid", b.uid, "content", b.content, "duration", b.duration));
                    }
                }
                all.sort(java.util.Comparator.comparingLong(b -> (long) b.get("duration")));
                int size = Math.max(1, (int) parseLong(q.get("pageSize")));
                int from = Math.min(all.size(), (Math.max(1, (int) parseLong(q.get("pageNo"))) - 1) * size);
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("total", all.size());
                result.put("voList", all.subList(from, Math.min(all.size(), from + size)));
                return ok(result);
            }
            case "opus/comment/v2/list": {
                // dataType 2: the liked top comments, most liked first; else all top comments, newest first
                List<Comment> tops = tops(false, parseLong(q.get("opusId")), "2".equals(q.get("dataType")));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("commentList", page(tops, q.get("page"), q.get("pageSize"), uid));
                result.put("replyList", new ArrayList<>());
                result.put("nextTimestamp", 0);
                return ok(result);
            }
            case "opus/comment/answer/list":
            case "album/comment/answer/list": {
                Comment root = find(parseLong(q.get("commentId")));
                if (root == null) return error(404, "no such comment");
                return ok(page(replies(root.rootId), q.get("pageNo"), q.get("pageSize"), uid));
            }
            case "album/comment/list": {
                long albumId = parseLong(q.get("albumId"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("albumHotList", "1".equals(q.get("pageNo")) ? page(tops(true, albumId, true), "1", "5", uid) : new ArrayList<>());
                result.put("albumGeneralList", page(tops(true, albumId, false), q.get("pageNo"), q.get("pageSize"), uid));
                return ok(result);
            }
            case "album/comment/hot/list":
                return ok(page(tops(true, parseLong(q.get("albumId")), true), q.get("pageNo"), q.get("pageSize"), uid));
            case "comment/newInteractive/v3/list": {
                List<Comment> mine = new ArrayList<>();
                List<Integer> types = new ArrayList<>();
                for (Notice n : notices) {
                    if (n.toUid == uid) {
                        mine.add(find(n.commentId));
                        types.add(n.actionType);
                    }
                }
                int page = Math.max(1, (int) parseLong(q.get("pageNo")));
                int size = Math.max(1, (int) parseLong(q.get("pageSize")));
                List<Map<String, Object>> list = new ArrayList<>();
                for (int i = (page - 1) * size; i < mine.size() && list.size() < size; i++) {
                    list.add(notice(mine.get(i), types.get(i), uid));
                }
                return ok(list);
            }
            case "comment/newInteractive/details": {
                // the thread of a comment: its top comment and the replies, for an audio work (1) or an album
                Comment c = find(parseLong(q.get("commentId")));
                if (c == null) return error(404, "no such comment");
                Comment root = find(c.rootId);
                List<Map<String, Object>> thread = page(replies(root.id), q.get("pageNo"), q.get("pageSize"), uid);
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put(root.album ? "albumOriginal" : "original", json(root, uid));
                detail.put(root.album ? "albumDetailList" : "detailList", thread);
                detail.put("total", replies(root.id).size());
                return ok(detail);
            }
            default:
                return null;
        }
    }

    private Comment find(long id) {
        for (Comment c : comments) {
            if (c.id == id) return c;
        }
        return null;
    }

    private long owner(Comment c) {
        Map<String, Object> target = c.album ? media.album(c.targetId, 0) : media.audio(c.targetId, 0);
        return target == null ? -1 : (long) target.get("uid");
    }

    /** The top comments on a target, newest first, or the liked ones most liked first. */
    private List<Comment> tops(boolean album, long targetId, boolean hot) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.album == album && c.targetId == targetId && c.rootId == c.id && (!hot || !c.likers.isEmpty())) list.add(0, c);
        }
        if (hot) list.sort((a, b) -> b.likers.size() - a.likers.size());
        return list;
    }

    /** The replies in a thread, oldest first. */
    private List<Comment> replies(long rootId) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.rootId == rootId && c.id != rootId) list.add(c);
        }
        return list;
    }

    private List<Map<String, Object>> page(List<Comment> all, String pageNo, String pageSize, long viewer) {
        int page = Math.max(1, (int) parseLong(pageNo));
        int size = Math.max(1, (int) parseLong(pageSize));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && list.size() < size; i++) {
            list.add(json(all.get(i), viewer));
        }
        return list;
    }

    /** A comment as the app reads it (CommentInfo); a reply names the comment it answers. */
    private Map<String, Object> json(Comment c, long viewer) {
        AppServer.Account writer = accountsByUid.get(c.uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", c.id);
        json.put("commentId", c.id);
        if (!c.album) json.put("opusId", c.targetId);
        json.put("uid", c.uid);
        json.put("nick", writer != null ? writer.nick : "");
        json.put("avatar", writer != null ? writer.avatar : "");
        json.put("content", c.content);
        json.put("likesNum", c.likers.size());
        json.put("like", c.likers.contains(viewer));
        json.put("replyNum", c.rootId == c.id ? replies(c.id).size() : 0);
        json.put("anchor", c.uid == owner(c));
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(c.time));
        json.put("createTime", time);
        json.put("timeAgo", time);
        json.put("parentId", c.rootId);
        Comment answered = find(c.answeredId);
        if (answered != null) {
            AppServer.Account to = accountsByUid.get(answered.uid);
            json.put("answeredId", answered.id);
            json.put("answeredUid", answered.uid);
            json.put("answeredNick", to != null ? to.nick : "");
            json.put("toNick", to != null ? to.nick : "");
        }
        return json;
    }

    /** A notice as the app reads it (InteractiveNoticeInfo): who wrote what on which work or album. */
    private Map<String, Object> notice(Comment c, int actionType, long viewer) {
        AppServer.Account from = accountsByUid.get(c.uid);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("actionType", actionType);
        json.put("fromUid", c.uid);
        json.put("fromNick", from != null ? from.nick : "");
        json.put("fromAvatar", from != null ? from.avatar : "");
        json.put("commentId", c.id);
        json.put("commentContent", c.content);
        Comment answered = find(c.answeredId);
        if (answered != null) {
            json.put("targetId", answered.id);
            json.put("targetContent", answered.content);
        }
        json.put("createTime", c.time);
        json.put("status", true);
        json.put("businessType", c.album ? 2 : 1);
        json.put("businessId", c.targetId);
        if (c.album) {
            json.put("newAlbum", media.album(c.targetId, viewer));
        } else {
            Map<String, Object> work = media.audio(c.targetId, viewer);
            json.put("video", work);
            json.put("opusId", c.targetId);
            json.put("opusTitle", work != null ? work.get("title") : "");
        }
        return json;
    }
}
