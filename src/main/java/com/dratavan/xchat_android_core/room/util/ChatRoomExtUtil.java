/*
 * Reads a chat room user's profile from the JSON string stored under the "userInfo" key of a
 * member's or message's extension map, then derives level, headwear, avatar and nickname from it.
 * For a message, the local extension is used first; if it is absent, a notification's source
 * member custom info is used, and any other message uses its own custom info. Each getter returns
 * null, or an empty nick, as soon as any link in that chain is missing.
 */
package com.dratavan.xchat_android_core.room.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.dratavan.xchat_android_core.decoration.headwear.bean.HeadWearInfo;
import com.dratavan.xchat_android_core.level.UserLevelVo;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

import json.JsonUtils;

public class ChatRoomExtUtil {

    private static final String TAG = "ChatRoomExtUtil";

    /**
     * Converts the member's custom info through the extension helper; a null member or null custom
     * info yields null.
     */
    private static Map<String, String> getExtension(ChatRoomMember member) {
        if (member != null && member.getCustomInfo() != null) {
            return AppChatRoomExtensionHelper.convertToMap(member.getCustomInfo());
        }
        return null;
    }

    /**
     * Custom info wins whenever it is present; the local-extension map parsed from its "userInfo"
     * entry, or an empty map when there is no local extension, serves only as the fallback.
     */
    private static Map<String, String> getExtension(ChatRoomMessage message, String key) {
        Map<String, String> localInfo = new HashMap<>();
        if (message.getLocalExt() != null) {
            localInfo = (Map<String, String>) JSON.parse(message.getLocalExt().get("userInfo"));
        }

        Map<String, String> syncInfo = message.getCustomInfo() != null ?
                AppChatRoomExtensionHelper.convertToMap(message.getCustomInfo()) : localInfo;

        return syncInfo;
    }

    public static UserLevelVo getUserLevel(ChatRoomMessage message) {
        return getUserLevel(message, null);
    }

    public static UserLevelVo getUserLevel(ChatRoomMember member) {
        return getUserLevel(null, member);
    }

    /**
     * The message takes precedence over the member; if both are null, or no profile can be read,
     * the result is null.
     */
    private static UserLevelVo getUserLevel(ChatRoomMessage message, ChatRoomMember member) {
        UserInfo userInfo = null;
        if (message != null) {
            userInfo = getUserInfo(message);
        } else if (member != null) {
            userInfo = getUserInfo(member);
        }

        if (userInfo == null) {
            return null;
        }

        return userInfo.getUserLevelVo();
    }

    /**
     * 获取用户的头像框
     */
    public static String getHeadWear(ChatRoomMember member) {
        if (member == null) {
            return null;
        }

        // Passes the raw custom info map, so a member without custom info is logged and yields
        // null.
        UserInfo userInfo = getUserInfo(member.getCustomInfo());
        if (userInfo == null) {
            return null;
        }

        HeadWearInfo headWearInfo = userInfo.getUserHeadwear();
        if (headWearInfo == null) {
            return null;
        }

        String effect = headWearInfo.getEffect();
        // Prefers the effect value and falls back to the static picture when the effect is null or
        // empty.
        return TextUtils.isEmpty(effect) ? headWearInfo.getPic() : effect;
    }

    /**
     * vip 图标
     */
    public static String getVipIcon(ChatRoomMessage message) {
        // Returns null in every case, so callers must handle a missing icon.
        return null;
    }

    /**
     * vip 介绍气泡
     */
    public static String getVipBubble(ChatRoomMessage message) {
        return null;
    }

    /**
     * 是否进入房间隐身
     */
    public static boolean isEnterHide(ChatRoomMember member) {
        return false;
    }

    /**
     * 获取用户头像
     */
    public static String getAvatar(ChatRoomMessage message) {
        UserInfo userInfo = getUserInfo(message);
        // An empty avatar is returned as null, so callers only need a null check.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getAvatar())) {
            return null;
        }
        return userInfo.getAvatar();
    }

    /**
     * 获取用户昵称
     */
    public static String getNick(ChatRoomMessage message) {
        UserInfo userInfo = getUserInfo(message);
        // Unlike getAvatar, a missing or empty nick yields an empty string rather than null.
        if (userInfo == null || TextUtils.isEmpty(userInfo.getNick())) {
            return "";
        }
        return userInfo.getNick();
    }

    public static UserInfo getUserInfo(ChatRoomMember member) {
        if (member == null) {
            return null;
        }
        Map<String, String> customInfo = member.getCustomInfo();
        return getUserInfo(customInfo);
    }

    public static UserInfo getUserInfo(Map<String, String> map) {
        if (map == null) {
            AbsNimLog.w(TAG, "map is null");
            return null;
        }

        // Only the "userInfo" entry is read; it must be a JSON string of the profile, and other
        // map entries are ignored.
        String userInfoJson = map.get("userInfo");
        if (TextUtils.isEmpty(userInfoJson)) {
            AbsNimLog.w(TAG, "userInfo is empty");
            return null;
        }
        return JsonUtils.fromJson(userInfoJson, UserInfo.class);
    }

    public static UserInfo getUserInfo(ChatRoomMessage message) {
        if (message == null) {
            return null;
        }

        // When a local extension exists it is used even if it lacks "userInfo"; there is then no
        // fall-through to custom info, and the result is null.
        Map<String, String> map = message.getLocalExt();
        if (map == null) {
            // For notifications the profile lives in the source member's custom info, not in the
            // message's own custom info.
            if (message.getMsgType() == MsgTypeEnum.notification) {
                ChatRoomNotification notification = message.getNotification();
                if (notification == null) {
                    return null;
                }

                ChatRoomMember source = notification.getSource();
                if (source == null) {
                    return null;
                }

                map = source.getCustomInfo();
            } else {
                map = message.getCustomInfo();
            }
        }
        return getUserInfo(map);
    }
}
