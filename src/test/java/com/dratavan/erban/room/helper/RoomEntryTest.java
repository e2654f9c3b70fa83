package com.dratavan.erban.room.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.solnobex.android.asmr.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Opening my own room from the party page: the open-room icon works when client/init's room switch is on;
 * OpenRoomHelper finds no room of mine (room/get), opens one (room/openV2) and brings up the room screen,
 * which enters it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomEntryTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void thePartyPageOpensMyRoom() {
        MainActivity main = ScreensServer.openMain("13800000002", "Lin");
        long me = server.account("13800000002").uid;
        ScreensServer.tapOpenRoom(main);

        AVRoomActivity room = ScreensServer.roomScreen();
        Map<String, Object> mine = server.rooms.room(me);
        assertNotNull(mine);
        assertEquals(((Number) mine.get("roomId")).longValue(), AvRoomDataManager.get().getRoomId());
        assertEquals(me, AvRoomDataManager.get().getRoomUid());
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.main_container));
    }
}
