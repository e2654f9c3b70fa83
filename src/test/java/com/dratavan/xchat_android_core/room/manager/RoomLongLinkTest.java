/*
 * Plays the IM server for the chat-room code. A single-client TCP peer listens on loopback, the
 * SDK's long link is pointed at it through system properties, and a login completes first. The
 * test then sets up the app's singletons as the application would, makes room 500 current and
 * starts the audio engine. It writes two push frames straight onto the accepted socket: a
 * micro-member-change notification, then a text. It waits for AvRoomDataManager to show the seat
 * and the message. The test thread and the peer thread share the `link` stream and write to it
 * under the test instance's monitor.
 */
package com.dratavan.xchat_android_core.room.manager;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;

import com.dratavan.xchat_android_core.Env;
import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.audio_engine.EngineType;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_core.utils.sp.SP;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.evveza.im.WJSDK;
import com.evveza.im.business.CallBack;
import com.evveza.im.business.ErrorResult;
import com.evveza.im.business.auth.AuthService;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;
import com.evveza.im.service.ServiceNative;
import com.solnobex.android.asmr.app.AppContextHolder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import wjhd.baseservice.proto.BaseService;
import wjhd.baseservice.proto.ErrorCodeOuterClass;
import wjhd.baseservice.proto.chatroom_member.ChatroomMember;
import wjhd.baseservice.proto.chatroom_micro.ChatroomMicroOuterClass;
import wjhd.baseservice.proto.chatroom_notification.ChatroomNotification;
import wjhd.baseservice.proto.message.MessageOuterClass;
import wjhd.baseservice.proto.notification.BaseServiceNotification;

/**
 * Room seats and the public screen arrive as pushes over the long link: a seat change puts the
 * member on the mic in AvRoomDataManager, and a text message of the current room reaches its
 * public-screen list, both through the BralaVan chat-room manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomLongLinkTest {

    /**
     * Command id of a login frame; the peer answers only frames carrying it and ignores the rest.
     */
    private static final int CMD_LOGIN = 800;
    /**
     * Command id put on the frames the peer sends unasked.
     */
    private static final int CMD_PUSH_MESSAGE = 1070;
    /**
     * Used both as the current room's id and as the session id of every push, so the pushes and
     * the room name the same room.
     */
    private static final long ROOM_ID = 500L;

    /**
     * Kept for tearDown. It stays null if the test fails before connect creates the service, hence
     * the null check there.
     */
    private ServiceController<ServiceNative> service;
    /**
     * Assigned by the peer thread when it accepts the connection and read by push on the test
     * thread; volatile makes that assignment visible across threads. push runs only after login
     * has succeeded, which needs the peer to have answered, so by then `link` is set.
     */
    private volatile DataOutputStream link;

    @After
    public void tearDown() {
        // The manager is a singleton that outlives the test, so its room, seats and messages are
        // cleared here.
        AvRoomDataManager.get().clear();
        if (service != null) {
            service.destroy();
        }
        // System properties are process-wide; clearing them keeps a later test from dialling this
        // test's port.
        System.clearProperty("voice.longlink.host");
        System.clearProperty("voice.longlink.port");
    }

    @Test
    public void seatChangeAndRoomTextArriveOverTheLongLink() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 1 fits the single client. The try
        // closes the listening socket when the test ends.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Must come first: login opens the connection the pushes later travel over, and it is
            // what sets `link`.
            connect(peer);
            Application app = RuntimeEnvironment.getApplication();
            AppContextHolder.setContext(app);
            BasicConfig.INSTANCE.setAppContext(app);
            SharedPreferenceUtils.init(app);
            SP.install(app);
            Env.initEnv("debug", false);
            // what the Application does for the chat room
            ChatRoomManager.init(2);
            BralaVanRoomModel.getInstance().init();
            ChatRoomManager.getInstance().registerListener();
            // The room is made current before any push, so pushes for session 500 belong to it.
            // Type and owner uid are fixed values.
            RoomInfo room = new RoomInfo();
            room.setRoomId(ROOM_ID);
            room.setUid(9000L);
            room.setType(3);
            AvRoomDataManager.get().setCurrentRoom(room);
            // the room's audio engine, as entering the room starts it
            AudioEngineManager.get().installContext(app);
            AudioEngineManager.get().initRtcEngine(EngineType.TYPE_WJ);

            // First push, id m1: a chat-room notification of the micro-member-change kind carrying
            // three open, unlocked seats. Positions -1 and 1 are empty, and position 0 holds user
            // 2002.
            push(MessageOuterClass.Message.newBuilder()
                    .setMessageId("m1")
                    .setMessageType(MessageOuterClass.MessageType.MESSAGE_TYPE_NOTIFICATION)
                    .setSession(chatRoom())
                    .setNotification(BaseServiceNotification.NotificationContent.newBuilder()
                            .setType(BaseServiceNotification.NotificationType.CHATROOM)
                            .setChatroomNotificationContent(ChatroomNotification.ChatroomNotificationContent.newBuilder()
                                    .setEventType(ChatroomNotification.ChatroomNotificationEventType.CHATROOM_NOTIFICATION_MICRO_MEMBER_CHANGE)
                                    .setMicros(ChatroomMicroOuterClass.ChatroomMicroNotification.newBuilder()
                                            .addMicros(seat(-1, null))
                                            .addMicros(seat(0, ChatroomMember.ChatroomMemberBaseInfo.newBuilder()
                                                    .setUserId(2002L).setRoomNickname("Lin").build()))
                                            .addMicros(seat(1, null)))))
                    .build());
            // The push is read and dispatched off the test thread, so it is awaited. The asserts
            // then expect the following: 2002 sits at 0; the map holds 2 entries, for positions 0
            // and 1, out of the 3 seats pushed; and the seat at -1 is found as the owner's.
            waitUntil(() -> AvRoomDataManager.get().isOnMic(2002L));
            assertEquals(0, AvRoomDataManager.get().getMicPosition(2002L));
            assertEquals(2, AvRoomDataManager.get().mMicQueueMemberMap.size());
            assertNotNull(AvRoomDataManager.get().getRoomOwnerQueueInfo());

            // Second push, id m2: a plain text from 2002 in the same session, which should reach
            // the current room's public-screen list.
            push(MessageOuterClass.Message.newBuilder()
                    .setMessageId("m2")
                    .setMessageType(MessageOuterClass.MessageType.MESSAGE_TYPE_TEXT)
                    .setFrom(2002L)
                    .setSession(chatRoom())
                    .setText("hello room")
                    .build());
            waitUntil(() -> hasText("hello room"));
            // Restates the awaited condition as the test's own assertion.
            assertTrue(hasText("hello room"));
        }
    }

    /**
     * Scans the room's message list for an exact text match and returns false when the list is
     * empty.
     */
    private static boolean hasText(String text) {
        for (ChatRoomMessage message : AvRoomDataManager.get().getChatRoomMessages()) {
            if (text.equals(message.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Session naming room 500 as a chat room; both pushes carry it.
     */
    private static MessageOuterClass.Session chatRoom() {
        return MessageOuterClass.Session.newBuilder()
                .setSessionId(ROOM_ID)
                .setSessionType(MessageOuterClass.SessionType.SESSION_TYPE_CHATROOM)
                .build();
    }

    /**
     * Builds an open, unlocked seat at the given position. The member is set only when it is
     * non-null, so a null member leaves the seat empty.
     */
    private static ChatroomMicroOuterClass.ChatroomMicro seat(int position, ChatroomMember.ChatroomMemberBaseInfo member) {
        ChatroomMicroOuterClass.ChatroomMicro.Builder seat = ChatroomMicroOuterClass.ChatroomMicro.newBuilder()
                .setPosition(position)
                .setPositionStatus(ChatroomMicroOuterClass.MicroPositionStatus.MICRO_POSITION_STATUS_UNLOCK)
                .setMicroStatus(ChatroomMicroOuterClass.MicroStatus.MICRO_STATUS_OPEN);
        if (member != null) {
            seat.setChatroomMember(member);
        }
        return seat.build();
    }

    /** Logs in over the long link, as the app does before it enters a room. */
    private void connect(ServerSocket peer) throws Exception {
        // Set before the service and the SDK start, since they name where the long link connects.
        System.setProperty("voice.longlink.host", "127.0.0.1");
        System.setProperty("voice.longlink.port", String.valueOf(peer.getLocalPort()));
        // The peer gets its own thread because accept and reads block. It is a daemon so that a
        // thread still blocked after the test doesn't keep the JVM alive.
        Thread server = new Thread(() -> answerLogins(peer));
        server.setDaemon(true);
        server.start();

        Application app = RuntimeEnvironment.getApplication();
        // A fixed ANDROID_ID, from which the login's device id is made.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0c3e7b9f2468");
        // Robolectric does not start a service on bindService by itself, so the service is created
        // here. Its binder is handed to any bind for the ServiceNative component.
        service = Robolectric.buildService(ServiceNative.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ServiceNative.class), service.get().onBind(new Intent()));
        WJSDK.init(app, "voice-app");
        BlockingQueue<Object> result = new LinkedBlockingQueue<>();
        // The callback turns either outcome into one queue entry. A failure becomes the error code
        // and message joined by a space, so a failed assert shows the reason.
        WJSDK.getService(AuthService.class).login("ticket-1", new CallBack<String, ErrorResult>() {
            @Override
            public void onSuccess(String value) {
                result.add("logged in");
            }

            @Override
            public void onFail(ErrorResult error) {
                result.add(error.getErrorCode() + " " + error.getErrorMsg());
            }
        });
        // A one-element array gives the lambda somewhere to store the polled value, since a lambda
        // cannot assign a local variable.
        Object[] outcome = new Object[1];
        // poll does not block; waitUntil keeps checking while the looper delivers the binding and
        // the callback.
        waitUntil(() -> (outcome[0] = result.poll()) != null);
        assertEquals("logged in", outcome[0]);
    }

    /** A push is a frame with seq 0. */
    private void push(MessageOuterClass.Message message) throws IOException {
        // The header is five big-endian ints: 20 (the head length, five 4-byte ints), version 1,
        // the push command, seq 0 and the body length. The body follows. The lock is the same
        // monitor the peer thread's answers use, so a push and a login answer never interleave on
        // the stream.
        byte[] body = message.toByteArray();
        synchronized (this) {
            link.writeInt(20);
            link.writeInt(1);
            link.writeInt(CMD_PUSH_MESSAGE);
            link.writeInt(0);
            link.writeInt(body.length);
            link.write(body);
            link.flush();
        }
    }

    /** Frames: headLength, version, cmdId, seq, bodyLength (big-endian ints), then the body. */
    private void answerLogins(ServerSocket peer) {
        // Reads frames until the socket fails and answers each login with a success LoginResp.
        // Other frames are read in full and dropped. An IOException, as when the link closes, ends
        // the loop.
        try (Socket socket = peer.accept()) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            // Assigned before the first read, so `link` exists as soon as the SDK has connected.
            link = new DataOutputStream(socket.getOutputStream());
            while (true) {
                int headLength = in.readInt();
                int version = in.readInt();
                int cmdId = in.readInt();
                int seq = in.readInt();
                // The body array is sized from the fifth header int. A negative length throws
                // NegativeArraySizeException, which the IOException handler does not catch.
                byte[] body = new byte[in.readInt()];
                // Any header bytes beyond the five ints sit before the body and are skipped. For
                // example, a head length of 24 skips 4 bytes, while 20 skips none.
                in.skipBytes(headLength - 20);
                in.readFully(body);
                if (cmdId != CMD_LOGIN) {
                    continue; // heartbeats and receipts
                }
                byte[] answer = BaseService.LoginResp.newBuilder()
                        .setRet(BaseService.UnifiedResponse.newBuilder()
                                .setErrorCode(ErrorCodeOuterClass.ErrorCode.SUCCESS))
                        .build().toByteArray();
                synchronized (this) {
                    link.writeInt(20);
                    link.writeInt(version);
                    link.writeInt(cmdId);
                    // The answer carries the request's version, command id and seq; pushes carry
                    // seq 0 instead.
                    link.writeInt(seq);
                    link.writeInt(answer.length);
                    link.write(answer);
                    link.flush();
                }
            }
        } catch (IOException e) {
            // the link closed at the end of the test
        }
    }
}
