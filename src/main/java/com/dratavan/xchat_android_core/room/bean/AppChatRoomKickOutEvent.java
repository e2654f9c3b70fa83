/*
 * Kick-out event model implementing the app's ChatRoomKickOutEvent, produced from the NIM SDK
 * event by convert. convert parses the room id to a long, translates the SDK reason into the app's
 * reason enum, and copies the SDK extension into string form through AppChatRoomExtensionHelper.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.dratavan.xchat_android_core.room.helper.AppChatRoomExtensionHelper;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

import java.util.HashMap;
import java.util.Map;

import lombok.Data;

@Data
public class AppChatRoomKickOutEvent implements ChatRoomKickOutEvent {
    /**
     * 所在的房间id
     */
    private long roomId;

    /**
     * 被踢的原因
     */
    private ChatRoomKickOutReason reason;

    /**
     * 扩展字段
     */
    private Map<String, String> remoteExt;

    /**
     * 通知消息扩展字段
     */
    private Map<String, String> notifyExt;

    /**
     * 被踢的时长
     */
    private long duration;

    public static ChatRoomKickOutEvent convert(com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent kickOutEvent) {
        AppChatRoomKickOutEvent kickOutInfo = new AppChatRoomKickOutEvent();
        kickOutInfo.setRoomId(NimAccountUtils.toLong(kickOutEvent.getRoomId()));
        // Manager kicks become KICK_OUT_BY_PERSON; any reason not listed falls to UNKNOWN, so a
        // non-null SDK reason always yields a reason.
        switch (kickOutEvent.getReason()) {
            case CHAT_ROOM_INVALID:
                kickOutInfo.setReason(ChatRoomKickOutReason.CHAT_ROOM_INVALID);
                break;
            case KICK_OUT_BY_MANAGER:
                kickOutInfo.setReason(ChatRoomKickOutReason.KICK_OUT_BY_PERSON);
                break;
            case KICK_OUT_BY_CONFLICT_LOGIN:
                kickOutInfo.setReason(ChatRoomKickOutReason.KICK_OUT_BY_CONFLICT_LOGIN);
                break;
            case BE_BLACKLISTED:
                kickOutInfo.setReason(ChatRoomKickOutReason.BE_BLACKLISTED);
                break;
            default:
                kickOutInfo.setReason(ChatRoomKickOutReason.UNKNOWN);
                break;
        }
        // notifyExt and duration are not set here, so they stay null and zero.
        HashMap<String, String> remoteExt = new HashMap<>();
        // The helper's return value is not kept; remoteExt holds whatever the helper puts into the
        // map passed in.
        AppChatRoomExtensionHelper.setExtension(kickOutEvent.getExtension(), remoteExt);
        kickOutInfo.setRemoteExt(remoteExt);
        return kickOutInfo;
    }
}
