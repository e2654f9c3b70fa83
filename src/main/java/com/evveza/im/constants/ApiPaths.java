/*
 * Holds one lookup table from integer keys to request path strings under /base/service. The single
 * instance is built when the class loads. Its private constructor fills the table, and callers
 * reach it only through getInstance().getPaths(). A key that is not in the table gives null from
 * the map.
 */
package com.evveza.im.constants;

import java.util.HashMap;
import java.util.Map;

public class ApiPaths {
    /**
     * Assigned during class initialization and never reassigned, so getInstance never returns
     * null.
     */
    private static ApiPaths instance = new ApiPaths();
    private final Map<Integer, String> paths = new HashMap<>();

    public static ApiPaths getInstance() {
        return instance;
    }

    /**
     * Returns the live map itself, so a put or remove by any caller changes what every later
     * caller sees.
     */
    public Map<Integer, String> getPaths() {
        return paths;
    }

    /**
     * Keys are grouped in numbered blocks, for example 1020 to 1026 for position paths and 1030 to
     * 1033 for member fetches. A new path needs a key that is not already used, because put would
     * replace the existing entry.
     */
    private ApiPaths() {
        paths.put(801, "/base/service/logout");
        paths.put(996, "/base/service/log/report");
        paths.put(999, "/base/service/echo");

        paths.put(1001, "/base/service/chatroom/enter");
        paths.put(1002, "/base/service/chatroom/out");
        paths.put(1003, "/base/service/chatroom/mute");
        paths.put(1005, "/base/service/chatroom/batch.out");
        paths.put(1010, "/base/service/chatroom/info.get");
        paths.put(1011, "/base/service/chatroom/info.edit");
        paths.put(1012, "/base/service/opext/get");

        paths.put(1020, "/base/service/chatroom/position.up");
        paths.put(1021, "/base/service/chatroom/position.down");
        paths.put(1022, "/base/service/chatroom/position.invite");
        paths.put(1023, "/base/service/chatroom/position.kick");
        paths.put(1024, "/base/service/chatroom/position.edit");
        paths.put(1025, "/base/service/chatroom/position.info");
        paths.put(1026, "/base/service/chatroom/position.token.update");

        paths.put(1030, "/base/service/chatroom/fetch.member.info/by.type");
        paths.put(1031, "/base/service/chatroom/fetch.member.info/by.ids");
        paths.put(1032, "/base/service/chatroom/fetch.member.info/by.keywords");
        paths.put(1033, "/base/service/chatroom/fetch.member.info/by.role");

        paths.put(1040, "/base/service/chatroom/edit.member/manager");
        paths.put(1041, "/base/service/chatroom/edit.member/kick");
        paths.put(1042, "/base/service/chatroom/edit.member/block");
        paths.put(1043, "/base/service/chatroom/edit.member/mute");

        paths.put(1050, "/base/service/chatroom/msg/send");
        paths.put(1051, "/base/service/message/confirm");
        paths.put(2010, "/base/service/message/query");
    }
}
