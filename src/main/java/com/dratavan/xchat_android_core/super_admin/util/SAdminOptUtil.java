/*
 * Tells whether a chat-room kick-out event's remote extension map has a "role" entry equal to "1";
 * a null event, null map, missing key or any other value gives false.
 */
package com.dratavan.xchat_android_core.super_admin.util;

import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;

import java.util.Map;

public class SAdminOptUtil {

    public static boolean isOptBySAdmin(ChatRoomKickOutEvent chatRoomKickOutEvent) {
        if (chatRoomKickOutEvent != null && chatRoomKickOutEvent.getRemoteExt() != null) {
            Map<String, String> ralveExt = chatRoomKickOutEvent.getRemoteExt();
            if (ralveExt.containsKey("role")) {

                return "1".equals(ralveExt.get("role"));
            }

        }
        return false;
    }
}
