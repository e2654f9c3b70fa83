package com.dratavan.xchat_android_core.bean;

import com.evveza.im.business.chatroom.constant.MicroMICStatus;
import com.evveza.im.business.chatroom.constant.MicroPositionStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import java.util.Map;

import lombok.Data;

/**
 * A mic position of the room: its lock and voice state, the member on it and its extension.
 */
@Data
public class RoomMicInfo {

    private int position;
    private MicroPositionStatus posState;
    private MicroMICStatus micState;
    private ChatRoomMember chatRoomMember;
    private Map<String, String> ext;

    public RoomMicInfo(int position) {
        this.position = position;
    }

    public boolean isMicLock() {
        return posState == MicroPositionStatus.LOCK;
    }

    public boolean isMicMute() {
        return micState == MicroMICStatus.MUTE;
    }
}
