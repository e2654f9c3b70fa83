/*
 * Converts an SDK enter-room result into the app's EnterChatRoomResultData by converting its
 * member through AppChatRoomMember and its room info through AppChatRoomInfo.
 */
package com.dratavan.xchat_android_core.room.bean;

import com.evveza.im.business.chatroom.entity.EnterChatRoomResultData;

import lombok.Data;

@Data
public class AppEnterChatRoomResultData {

    public static EnterChatRoomResultData convert(com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData data) {
        return new EnterChatRoomResultData(AppChatRoomMember.convert(data.getMember()),
                AppChatRoomInfo.convert(data.getRoomInfo()));
    }

}
