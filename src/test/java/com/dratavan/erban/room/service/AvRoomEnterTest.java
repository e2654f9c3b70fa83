package com.dratavan.erban.room.service;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Entering another user's room from the home tab brings up AVRoomActivity with the room's fragment, and the
 * enter it hands RoomIntentService enters the room's chat room over the long link (the user logged in to the
 * chat-room IM with the login answer's userToken): the room becomes the current one, its seats are the
 * server's, the server counts the user in the room (userroom/inV2), and the room's quick messages
 * (room/swiftCopy/list) show; a tapped quick message is sent to the room.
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
        long owner = server.register("13800000082", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk").get("roomId")).longValue();
        MainActivity main = ScreensServer.openMain("13800000081", "Lin");
        long me = server.account("13800000081").uid;

        AVRoomActivity room = ScreensServer.enterFromHome(main, "Night talk");
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.main_container));
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());
        assertEquals(8, AvRoomDataManager.get().mMicQueueMemberMap.size());
        waitUntil(() -> server.rooms.visitors(owner).contains(me));

        View quickMessages = room.findViewById(R.id.rv_quick_msg);
        waitUntil(() -> findText(quickMessages, "Hello everyone!") != null);
        View item = findText(quickMessages, "Hello everyone!");
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        waitUntil(() -> server.longLink.texts(roomId).contains("Hello everyone!"));
    }
}
