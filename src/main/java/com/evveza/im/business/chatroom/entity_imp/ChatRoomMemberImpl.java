/*
 * Presents one chat room member record from the protobuf ChatroomMemberBaseInfo through the
 * ChatRoomMember interface; every getter reads the wrapped message directly, and MicroInfoImpl and
 * ChatRoomNotificationImpl build these wrappers for the members they carry.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.entity.ChatRoomMember;

import java.util.List;
import java.util.Map;

import wjhd.baseservice.proto.chatroom_member.ChatroomMember;

public class ChatRoomMemberImpl implements ChatRoomMember {
    private ChatroomMember.ChatroomMemberBaseInfo baseInfo;

    public ChatRoomMemberImpl(ChatroomMember.ChatroomMemberBaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    @Override
    public String getAvatar() {
        return baseInfo.getRoomAvatar();
    }

    @Override
    public Map<String, String> getCustomInfo() {
        return baseInfo.getCustomInfoMap();
    }

    @Override
    public long getEnterTime() {
        return baseInfo.getEnterTimeInterval();
    }

    @Override
    public long getKickedEndTime() {
        // The kick and mute states sit in nested proto messages; when unset, protobuf returns
        // their default instance, so an unset status reads as not kicked or not muted with end
        // time 0 rather than throwing.
        return baseInfo.getKickStatus().getEndTime();
    }

    @Override
    public long getMutedEndTime() {
        return baseInfo.getMuteStatus().getEndTime();
    }

    @Override
    public String getNick() {
        return baseInfo.getRoomNickname();
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return baseInfo.getChatroomRemoteExtMap();
    }

    @Override
    public List<Integer> getRole() {
        // Roles come back as the proto's raw integer list, not as an enum.
        return baseInfo.getRoleList();
    }

    @Override
    public long getUserId() {
        return baseInfo.getUserId();
    }

    @Override
    public boolean isInBlackList() {
        return baseInfo.getIsInBlockList();
    }

    @Override
    public boolean isKick() {
        return baseInfo.getKickStatus().getIsKick();
    }

    @Override
    public boolean isMuted() {
        return baseInfo.getMuteStatus().getIsMute();
    }

    @Override
    public boolean isOnline() {
        return baseInfo.getIsOnline();
    }

    @Override
    public boolean isRobot() {
        return baseInfo.getIsRobot();
    }
}
