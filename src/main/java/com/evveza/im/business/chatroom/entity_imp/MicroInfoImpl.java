/*
 * Adapts one protobuf microphone seat record to MicroInfo, turning its raw status numbers into the
 * SDK's own enums and wrapping any seated member as a ChatRoomMemberImpl.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.constant.MicroMICStatus;
import com.evveza.im.business.chatroom.constant.MicroPositionStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.MicroInfo;

import java.util.Map;

import wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass;

public class MicroInfoImpl implements MicroInfo {

    private ChatroomMicroOuterClass.ChatroomMicro micro;

    public MicroInfoImpl(ChatroomMicroOuterClass.ChatroomMicro micro) {
        this.micro = micro;
    }

    @Override
    public ChatRoomMember getChatRoomMember() {
        // Without a member sub-message the result is null instead of a default member wrapper.
        if (!micro.hasChatroomMember()) {
            return null;
        }

        return new ChatRoomMemberImpl(micro.getChatroomMember());
    }

    @Override
    public Map<String, String> getExt() {
        return micro.getExtMap();
    }

    @Override
    public MicroMICStatus getMicStatus() {
        // Linear search over the enum constants comparing each getValue with the raw proto number;
        // the first match wins, and a number with no matching constant falls back to UNDEFINED
        // instead of throwing. values() makes a new array on each call, here at least twice per
        // loop step.
        for (int i = 0; i < MicroMICStatus.values().length; i++) {
            if (MicroMICStatus.values()[i].getValue() == micro.getMicroStatusValue()) {
                return MicroMICStatus.values()[i];
            }
        }
        return MicroMICStatus.UNDEFINED;
    }

    @Override
    public int getPosition() {
        return micro.getPosition();
    }

    @Override
    public MicroPositionStatus getPositionStatus() {
        for (int i = 0; i < MicroPositionStatus.values().length; i++) {
            if (MicroPositionStatus.values()[i].getValue() == micro.getPositionStatusValue()) {
                return MicroPositionStatus.values()[i];
            }
        }
        return MicroPositionStatus.UNDEFINED;
    }
}
