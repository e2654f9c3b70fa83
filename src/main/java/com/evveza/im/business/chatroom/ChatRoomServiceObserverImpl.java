/*
 * Tracks the chat rooms this client is in and fans room events out to four observer sets. Room
 * state arrives from the chat room service through onRoomStatusChanged. Kick and in-room
 * broadcasts arrive as pushes from the service proxy and are parsed from protobuf, and room
 * messages are picked out of the general message stream. The rooms map holds only rooms whose last
 * state is not UNDEFINED. The observer sets are copy-on-write, so observers can register or
 * unregister while an event is being delivered.
 */
package com.evveza.im.business.chatroom;

import com.evveza.im.business.Observer;
import com.evveza.im.business.ServiceProvider;
import com.evveza.im.business.chatroom.constant.ChatRoomStatus;
import com.evveza.im.business.chatroom.entity.ChatRoomKickOutEvent;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.business.chatroom.entity.ChatRoomStatusChangeData;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomKickOutEventImpl;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomMessageImp;
import com.evveza.im.business.chatroom.entity_imp.ChatRoomNotificationImpl;
import com.evveza.im.business.message.MsgServiceObserve;
import com.evveza.im.business.message.constant.MsgTypeEnum;
import com.evveza.im.business.message.constant.SessionType;
import com.evveza.im.business.message.entity.IMMessage;
import com.evveza.im.business.message.entity.MsgSetting;
import com.evveza.im.business.message.entity.NotificationAttachment;
import com.evveza.im.business.message.entity_imp.SessionImp;
import com.evveza.im.push.Broadcast;
import com.evveza.im.push.PushListener;
import com.evveza.im.service.ServiceProxy;
import com.evveza.mars.xlog.Log;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import wjhd.baseservice.proto.chatroom.ChatroomOuterClass;
import wjhd.baseservice.proto.chatroom_kick.ChatroomKick;
import wjhd.baseservice.proto.notification.BaseServiceNotification;

/**
 * Keeps the rooms this client is in and tells the observers about room state, room messages,
 * kicks and the rooms the server still counts this client in.
 */
public class ChatRoomServiceObserverImpl implements ChatRoomServiceObserver, ChatRoomServiceImp.RoomStatusListener {

    private static final String TAG = "ChatRoomManager2";

    /**
     * Maps room id to the last known state; a room is removed rather than stored as UNDEFINED.
     */
    private final Map<Long, ChatRoomStatus> rooms = new ConcurrentHashMap<>();

    /**
     * A set ignores a second registration of the same observer, so each event reaches it once.
     */
    private final Set<Observer<ChatRoomStatusChangeData>> statusObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<ChatRoomMessage>> messageObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<List<Long>>> inRoomObservers = new CopyOnWriteArraySet<>();
    private final Set<Observer<ChatRoomKickOutEvent>> kickObservers = new CopyOnWriteArraySet<>();

    private final PushListener kickListener = broadcast -> onKicked(broadcast);

    private final PushListener inStatusListener = broadcast -> onInRoomStatus(broadcast);

    /**
     * Registers for status changes from the given chat room service, for push command 1060 (parsed
     * as kick broadcasts), for 1004 (parsed as in-room status) and for every received IM message.
     */
    public ChatRoomServiceObserverImpl(ChatRoomServiceImp chatRoomService) {
        chatRoomService.setStatusListener(this);
        ServiceProxy.getInstance().addListener(1060, kickListener);
        ServiceProxy.getInstance().addListener(1004, inStatusListener);
        ServiceProvider.getService(MsgServiceObserve.class).observeReceiveMessage(this::onMessage, true);
    }

    @Override
    public void onRoomStatusChanged(long roomId, ChatRoomStatus status) {
        if (ChatRoomStatus.UNDEFINED.equals(status)) {
            rooms.remove(roomId);
        } else {
            rooms.put(roomId, status);
        }
        // One data object goes to every status observer, including when a room is being removed.
        ChatRoomStatusChangeData data = new ChatRoomStatusChangeData(roomId, status);
        for (Observer<ChatRoomStatusChangeData> observer : statusObservers) {
            observer.onEvent(data);
        }
    }

    /**
     * Forgets every room, as after a logout or a kick from the server, and reports each as left.
     */
    public void clearRooms() {
        // Iterates over a copy of the ids because each call removes its room from the map.
        for (Long roomId : new ArrayList<>(rooms.keySet())) {
            onRoomStatusChanged(roomId, ChatRoomStatus.UNDEFINED);
        }
    }

    private void onKicked(Broadcast broadcast) {
        try {
            ChatroomKick.ChatRoomMemberBeKickedBcst bcst =
                    ChatroomKick.ChatRoomMemberBeKickedBcst.newBuilder().mergeFrom(broadcast.data).build();
            // Observers hear SERVER_KICKED first, which also stores that state; the next line then
            // drops the room, so it leaves the map with no UNDEFINED event.
            onRoomStatusChanged(bcst.getRoomId(), ChatRoomStatus.SERVER_KICKED);
            rooms.remove(bcst.getRoomId());
            ChatRoomKickOutEvent event = new ChatRoomKickOutEventImpl(bcst);
            for (Observer<ChatRoomKickOutEvent> observer : kickObservers) {
                observer.onEvent(event);
            }
        } catch (InvalidProtocolBufferException e) {
            // A broadcast that fails to parse is only logged; no observer is told.
            Log.e(TAG, "kick broadcast error: %s", e.getMessage());
        }
    }

    private void onInRoomStatus(Broadcast broadcast) {
        try {
            ChatroomOuterClass.ChatroomInStatusBcst bcst =
                    ChatroomOuterClass.ChatroomInStatusBcst.newBuilder().mergeFrom(broadcast.data).build();
            // Copies the room ids into one list that every observer receives, so a change one
            // observer makes to it is seen by the observers after it.
            List<Long> ids = new ArrayList<>(bcst.getRoomIdsList());
            for (Observer<List<Long>> observer : inRoomObservers) {
                observer.onEvent(ids);
            }
        } catch (InvalidProtocolBufferException e) {
            Log.e(TAG, "in-room broadcast error: %s", e.getMessage());
        }
    }

    private void onMessage(IMMessage data) {
        // Messages from any other session type are ignored.
        if (!SessionType.CHATROOM.equals(data.getSessionType())) {
            return;
        }
        ChatRoomMessageImp message = new ChatRoomMessageImp();
        message.setMsgId(data.getMsgID());
        message.setMsgType(data.getMsgType());
        message.setFrom(data.getFrom());
        message.setSession(new SessionImp(data.getSessionId(), data.getSessionType()));
        message.setText(data.getText());
        if (message.getMsgType() == MsgTypeEnum.notification) {
            // The cast expects a notification message to carry a NotificationAttachment;
            // notifications whose type is not CHATROOM are dropped without reaching any observer.
            NotificationAttachment attachment = (NotificationAttachment) data.getAttachment();
            BaseServiceNotification.NotificationContent content = attachment.getNotificationContent();
            if (!BaseServiceNotification.NotificationType.CHATROOM.equals(content.getType())) {
                return;
            }
            // Chat room notifications carry their parsed content in place of the attachment.
            message.setChatRoomNotification(new ChatRoomNotificationImpl(content.getChatroomNotificationContent()));
        } else {
            message.setAttachment(data.getAttachment());
        }
        // Copies only the history and route flags into a new setting for the room message.
        MsgSetting setting = new MsgSetting();
        setting.setEnableHistory(data.getMsgSetting().isEnableHistory());
        setting.setEnableRoute(data.getMsgSetting().isEnableRoute());
        message.setMsgSetting(setting);
        message.setRemoteExt(data.getRemoteExt());
        message.setTimeStamp(data.getTimestamp());
        message.setClientType(data.getSenderClientType());
        message.setCustomInfo(data.getCustomInfo());
        // Observers run on the same thread that called onMessage.
        for (Observer<ChatRoomMessage> observer : messageObservers) {
            observer.onEvent(message);
        }
    }

    @Override
    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        // Passing true adds the observer and false removes it; removing one that was never added
        // does nothing.
        if (register) {
            statusObservers.add(observer);
        } else {
            statusObservers.remove(observer);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<ChatRoomMessage> observer, boolean register) {
        if (register) {
            messageObservers.add(observer);
        } else {
            messageObservers.remove(observer);
        }
    }

    @Override
    public void observeHasInRoomIds(Observer<List<Long>> observer, boolean register) {
        if (register) {
            inRoomObservers.add(observer);
        } else {
            inRoomObservers.remove(observer);
        }
    }

    @Override
    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        if (register) {
            kickObservers.add(observer);
        } else {
            kickObservers.remove(observer);
        }
    }
}
