/*
 * Lombok data holder for an in-room flag and room status, defaulting to false and UNDEFINED.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.constant.ChatRoomStatus;

import lombok.Data;

@Data
public class ChatRoomOnlineStatus {
    private boolean isInRoom = false;

    private ChatRoomStatus chatRoomStatus = ChatRoomStatus.UNDEFINED;
}
