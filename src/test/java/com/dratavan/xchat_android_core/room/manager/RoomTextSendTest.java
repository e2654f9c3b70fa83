package com.dratavan.xchat_android_core.room.manager;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.evveza.im.business.chatroom.entity.ChatRoomMessage;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Text typed on a room's public screen (BaseRoomPresenter's send: the chat-room manager's sendTextMsg) goes
 * over the long link to the room, which keeps it as the sender's.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomTextSendTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void roomTextReachesTheRoom() {
        ScreensServer.bindLongLink();
        long me = ScreensServer.login("13800000091", "Lin");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        long roomId = ScreensServer.enterMyRoom(me, "Talk").getRoomId();

        ChatRoomMessage sent = await(ChatRoomManager.getInstance().sendTextMsg(roomId, "hello room"));
        assertEquals("hello room", sent.getText());
        assertEquals(Collections.singletonList("hello room"), server.longLink.texts(roomId));
    }
}
