/*
 * Turns NIM SDK chat room status events into the app's ChatRoomStatusChangeData: convert maps the
 * SDK status onto ChatRoomStatus, turns the SDK's room id into a long through
 * NimAccountUtils.toLong, and builds the result with the two-argument constructor.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.evveza.im.business.chatroom.constant.ChatRoomStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomStatusChangeData;
import com.dratavan.xchat_android_library.utils.NimAccountUtils;

public class AppChatRoomStatusChangeData extends ChatRoomStatusChangeData {

    /**
     * The no-argument form starts at room 0 with status UNDEFINED.
     */
    public AppChatRoomStatusChangeData() {
        super(0, ChatRoomStatus.UNDEFINED);
    }

    public AppChatRoomStatusChangeData(long roomId, ChatRoomStatus status) {
        super(roomId, status);
    }

    public static ChatRoomStatusChangeData convert(com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData data) {
        ChatRoomStatus status;
        switch (data.status) {
            // CONNECTING and LOGINING both map to ENTERING, so the result cannot tell these two
            // SDK states apart.
            case CONNECTING:
                status = ChatRoomStatus.ENTERING;
                break;
            case UNLOGIN:
                status = ChatRoomStatus.ENTER_FAILED;
                break;
            case LOGINING:
                status = ChatRoomStatus.ENTERING;
                break;
            case LOGINED:
                status = ChatRoomStatus.IN_ROOM;
                break;
            case NET_BROKEN:
                status = ChatRoomStatus.LOSE_CONNECTION;
                break;
            // Any SDK status not listed gives a null status, not UNDEFINED, so a reader of the
            // result can get null.
            default:
                status = null;
                break;
        }
        return new AppChatRoomStatusChangeData(NimAccountUtils.toLong(data.roomId), status);
    }
}
