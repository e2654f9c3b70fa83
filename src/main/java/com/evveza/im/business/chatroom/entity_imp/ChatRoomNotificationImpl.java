/*
 * Turns a protobuf notification payload into the SDK's ChatRoomNotification view, building
 * ChatRoomInfoImpl, MicroInfoImpl and ChatRoomMemberImpl wrappers on demand. Optional sub-messages
 * are tested with their has-methods first, so an absent part comes back as null rather than as an
 * empty default object. Each call builds fresh wrapper objects and lists, so results are not
 * shared between calls.
 */
package com.evveza.im.business.chatroom.entity_imp;

import com.evveza.im.business.chatroom.constant.ChatRoomNotifyType;
import com.evveza.im.business.chatroom.entity.ChatRoomInfo;
import com.evveza.im.business.chatroom.entity.ChatRoomMember;
import com.evveza.im.business.chatroom.entity.ChatRoomNotification;
import com.evveza.im.business.chatroom.entity.MicroInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wjhd.baseservice.proto.chatroom_member.ChatroomMember;
import wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass;
import wjhd.baseservice.proto.chatroom_notification.ChatroomNotification;

public class ChatRoomNotificationImpl implements ChatRoomNotification {

    private ChatroomNotification.ChatroomNotificationContent content;

    public ChatRoomNotificationImpl(ChatroomNotification.ChatroomNotificationContent content) {
        this.content = content;
    }

    @Override
    public ChatRoomInfo getChatRoomInfo() {
        if (content.hasChatroom()) {
            return new ChatRoomInfoImpl(content.getChatroom());
        }
        return null;
    }

    @Override
    public List<MicroInfo> getMicros() {
        // Same null rule as getTargets: no micros block means null, not an empty list.
        if (!content.hasMicros()) {
            return null;
        }
        ChatroomMicroOuterClass.ChatroomMicroNotification microNotification = content.getMicros();
        List<MicroInfo> list = new ArrayList<>();
        for (ChatroomMicroOuterClass.ChatroomMicro chatroomMicro : microNotification.getMicrosList()) {
            list.add(new MicroInfoImpl(chatroomMicro));
        }
        return list;
    }

    @Override
    public Map<String, String> getNotifyExt() {
        return content.getNotifyExtMap();
    }

    @Override
    public ChatRoomNotifyType getNotifyType() {
        // Uses the raw event type number so the mapping goes through the SDK's ChatRoomNotifyType
        // rather than the proto enum.
        return ChatRoomNotifyType.forNumber(content.getEventTypeValue());
    }

    @Override
    public Map<String, String> getRemoteExt() {
        return content.getRemoteExtMap();
    }

    @Override
    public ChatRoomMember getSource() {
        if (!content.hasSource()) {
            return null;
        }
        return new ChatRoomMemberImpl(content.getSource());
    }

    @Override
    public List<ChatRoomMember> getTargets() {
        // Null and empty differ here: with no targets group the result is null, while a group
        // holding zero members yields an empty list; three members give a list of three wrappers
        // in the proto's order.
        if (!content.hasTargets()) {
            return null;
        }
        ChatroomNotification.ChatroomNotificationGroup source = content.getTargets();
        List<ChatRoomMember> list = new ArrayList<>();
        for (ChatroomMember.ChatroomMemberBaseInfo baseInfo : source.getMembersList()) {
            list.add(new ChatRoomMemberImpl(baseInfo));
        }
        return list;
    }
}
