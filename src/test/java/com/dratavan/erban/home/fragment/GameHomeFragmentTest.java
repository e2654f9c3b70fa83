/*
 * Opens the main screen as a new player, goes to the game hall and touches "Open a game room". It
 * then checks that the server holds a room for that player and that the client's current room id
 * is that room's id. The looper runs in paused mode, and the server returned at class start is
 * kept for the account and room lookups.
 */
package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.presenter.GameFastMatchTest;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/** The game tab's "Game room" page: a touch on "Open a game room" opens the player's own room, which is entered. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameHomeFragmentTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aTouchOnOpenAGameRoomOpensOne() {
        MainActivity main = ScreensServer.openMain("13800000593", "Maren");
        long me = server.account("13800000593").uid;
        GameFastMatchTest.gameHall(main);
        View open = main.findViewById(R.id.img_create_game_room);
        waitUntil(open::isShown);
        ChargeActivityTest.tap(open);
        ScreensServer.roomScreen();
        assertNotNull(server.rooms.room(me));
        // The server's room id is read through `Number`, so it compares as a `long` with the
        // client's current room id.
        assertEquals(((Number) server.rooms.room(me).get("roomId")).longValue(), AvRoomDataManager.get().getRoomId());
    }
}
