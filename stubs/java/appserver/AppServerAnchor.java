// Stand-in for the app's REST server's paths of the room jobs of anchors, which can't be had: the live notice an
// anchor saves before going live (room/notice: the room's title, program type, cover and the time of the live), the
// anchor's daily tasks in the own room (anchor/mission/list: today's gifts received in it and listeners welcomed,
// counted from AppServerRoom's state; a task that the last gift finished is pushed to the room as the task-finished
// message 60/601), and the push settings of a union anchor (userPush/setting/get and save: whether new users are
// pushed to the anchor, between which times of the day and of which tags), in the server's envelope. AppServer
// hands it the paths with the pubUid header (it answers null for a path not its own).
package appserver;

import static appserver.AppServer.error;
import static appserver.AppServer.ok;
import static appserver.AppServer.parseLong;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServerAnchor {

    /** An anchor's daily tasks: taskId, what it asks, its target (gifts received today, or listeners in the room). */
    private static final Object[][] DAILY_TASKS = {{1, "Receive 3 gifts", 3}, {2, "Welcome 10 listeners", 10}};
    /** The tags of the new users a union anchor may have pushed. */
    private static final String[] PUSH_TAGS = {"Music", "Games", "Stories", "Chat"};

    private final Map<Long, AppServer.Account> accountsByUid;
    private final AppServerRoom rooms;
    private final AppServerLongLink longLink;
    /** Each union anchor's push settings, by uid: receiveStatus, receiveTimeBegin, receiveTimeEnd, tagIds. */
    private final Map<Long, Map<String, Object>> pushSettings = new HashMap<>();

    AppServerAnchor(Map<Long, AppServer.Account> accountsByUid, AppServerRoom rooms, AppServerLongLink longLink) {
        this.accountsByUid = accountsByUid;
        this.rooms = rooms;
        this.longLink = longLink;
    }

    /** A union anchor's push settings as saved, or null. */
    public synchronized Map<String, Object> pushSettings(long uid) {
        return pushSettings.get(uid);
    }

    synchronized Map<String, Object> answer(String path, Map<String, String> q) {
        long me = parseLong(q.get("pubUid"));
        switch (path) {
            case "room/notice": {
                Map<String, Object> room = rooms.room(parseLong(q.get("uid")));
                if (room == null) return error(404, "no such room");
                AppServer.Account owner = accountsByUid.get(parseLong(q.get("uid")));
                if (owner == null || !owner.anchor) return error(403, "only an anchor gives a live notice");
                room.put("title", q.get("title"));
                room.put("tagId", parseLong(q.get("tagId")));
                room.put("avatar", q.get("avatar"));
                // the live's time as the app sends it, year/month/day hour:minute
                room.put("noticeTime", java.time.LocalDateTime.parse(q.get("noticeTime"),
                        java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm"))
                        .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
                return ok("saved");
            }
            case "anchor/mission/list": {
                long owner = parseLong(q.get("roomUid"));
                if (rooms.room(owner) == null) return error(404, "no such room");
                // the tasks are the owner's own: another member of the room has none
                return ok(me == owner ? dailyTasks(owner) : List.of());
            }
            case "userPush/setting/get": {
                AppServer.Account account = accountsByUid.get(me);
                if (account == null || !account.unionAnchor) return error(403, "not a union anchor");
                Map<String, Object> setting = new LinkedHashMap<>(setting(me));
                List<Map<String, Object>> tags = new ArrayList<>();
                for (int i = 0; i < PUSH_TAGS.length; i++) {
                    tags.add(Map.of("tagId", i + 1, "tagName", PUSH_TAGS[i]));
                }
                setting.put("tags", tags);
                return ok(setting);
            }
            case "userPush/setting/save": {
                AppServer.Account account = accountsByUid.get(parseLong(q.get("uid")));
                if (account == null || !account.unionAnchor) return error(403, "not a union anchor");
                List<Integer> tagIds = new ArrayList<>();
                for (String id : q.getOrDefault("tagIdsStr", "").split(",")) {
                    if (parseLong(id) >= 1 && parseLong(id) <= PUSH_TAGS.length) tagIds.add((int) parseLong(id));
                }
                Map<String, Object> setting = setting(account.uid);
                setting.put("receiveStatus", Boolean.parseBoolean(q.get("receiveStatus")));
                setting.put("receiveTimeBegin", parseLong(q.get("receiveTimeBegin")));
                setting.put("receiveTimeEnd", parseLong(q.get("receiveTimeEnd")));
                setting.put("tagIds", tagIds);
                return ok("saved");
            }
            default:
                return null;
        }
    }

    /** A gift was sent in a room (gift/v2/send): the owner's daily task of gifts, when it finished it, is pushed to the room. */
    synchronized void giftSent(Map<String, String> q) {
        long owner = parseLong(q.get("roomUid"));
        Map<String, Object> room = rooms.room(owner);
        if (room == null || !List.of(q.getOrDefault("targetUids", "").split(",")).contains(String.valueOf(owner))) return;
        Map<String, Object> gifts = dailyTasks(owner).get(0);
        int target = (Integer) gifts.get("target");
        int after = received(owner);
        if (after >= target && after - parseLong(q.get("giftNum")) < target) {
            longLink.pushCustom(((Number) room.get("roomId")).longValue(), 60, 601, gifts);
        }
    }

    /** The owner's daily tasks as the app reads them (LiveTask): progress taskTarget out of target. */
    private List<Map<String, Object>> dailyTasks(long owner) {
        int[] progress = {received(owner), rooms.visitors(owner).size()};
        List<Map<String, Object>> tasks = new ArrayList<>();
        for (int i = 0; i < DAILY_TASKS.length; i++) {
            Map<String, Object> task = new LinkedHashMap<>();
            task.put("taskId", DAILY_TASKS[i][0]);
            task.put("description", DAILY_TASKS[i][1]);
            task.put("target", DAILY_TASKS[i][2]);
            task.put("taskTarget", Math.min(progress[i], (Integer) DAILY_TASKS[i][2]));
            task.put("taskPic", ""); // this server holds no task pictures
            task.put("sort", DAILY_TASKS.length - i);
            tasks.add(task);
        }
        return tasks;
    }

    /** The gifts the owner received in the own room today. */
    private int received(long owner) {
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        int count = 0;
        for (Map<String, Object> gift : rooms.gifts(owner)) {
            if ((Long) gift.get("time") >= today && ((List<?>) gift.get("targetUids")).contains(owner)) {
                count += (Integer) gift.get("giftNum");
            }
        }
        return count;
    }

    private Map<String, Object> setting(long uid) {
        return pushSettings.computeIfAbsent(uid, k -> new LinkedHashMap<>(Map.of(
                "receiveStatus", false, "receiveTimeBegin", 0L, "receiveTimeEnd", 24 * 3600 * 1000L, "tagIds", List.of())));
    }
}
