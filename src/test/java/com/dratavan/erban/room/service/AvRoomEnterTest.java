package com.dratavan.erban.room.service;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.helper.EnterRoomHelper;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Entering another user's room from a list brings up AVRoomActivity with the room's fragment, and the
 * enter it hands to RoomIntentService enters the room's chat room over the long link (the user logged in
 * to the chat-room IM with the login answer's userToken): the room becomes the current one and its seats
 * are the server's.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AvRoomEnterTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theRoomScreenEntersTheRoomOverTheLongLink() {
        ScreensServer.bindLongLink();
        ScreensServer.login("13800000081", "Lin");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        ScreensServer.bindMusicService();
        long owner = server.register("13800000082", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk").get("roomId")).longValue();

        new EnterRoomHelper(RuntimeEnvironment.getApplication(), null).enterRoomById(owner);
        Intent screen = ScreensServer.nextStarted(AVRoomActivity.class);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, screen).setup().get();
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.main_container));

        // the system runs the enter that the screen enqueued with RoomIntentService
        RoomIntentService service = Robolectric.buildService(RoomIntentService.class).create().get();
        service.onHandleWork(new Intent("enter").putExtra("roomUid", owner));
        waitUntil(() -> AvRoomDataManager.get().isInRoom() && AvRoomDataManager.get().getTempRoom() == null);
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());
        assertEquals(8, AvRoomDataManager.get().mMicQueueMemberMap.size());
        assertFalse(room.isFinishing());
    }
}
