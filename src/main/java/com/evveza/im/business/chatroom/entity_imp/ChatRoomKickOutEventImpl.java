/*
 * Exposes a server kick-out broadcast through the ChatRoomKickOutEvent interface by reading the
 * wrapped proto message field by field on each call.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.constant.ChatRoomKickOutReason;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;

import java.util.Map;

import wjhd.baseservice.proto.chatroom_kick.ChatroomKick;

public class ChatRoomKickOutEventImpl implements ChatRoomKickOutEvent {
    public ChatRoomKickOutEventImpl(ChatroomKick.ChatRoomMemberBeKickedBcst beKickedBroadcast) {
        this.beKickedBroadcast = beKickedBroadcast;
    }

    private ChatroomKick.ChatRoomMemberBeKickedBcst beKickedBroadcast;

    @Override
    public long getDuration() {
        return beKickedBroadcast.getDuration();
    }

    @Override
    public Map<String, String> getNotifyExt() {
        return beKickedBroadcast.getNotifyExtMap();
    }

    @Override
    public ChatRoomKickOutReason getReason() {
        // Reads the raw numeric reason instead of the proto enum and maps it through
        // ChatRoomKickOutReason.forNumber, so no proto enum type reaches callers.
        return ChatRoomKickOutReason.forNumber(beKickedBroadcast.getKickedReasonValue());
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return beKickedBroadcast.getRemoteExtMap();
    }

    @Override
    public long getRoomId() {
        return beKickedBroadcast.getRoomId();
    }
}
