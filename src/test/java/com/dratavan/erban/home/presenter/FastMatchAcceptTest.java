/*
 * Checks the accepting side of the game hall's fast match under Robolectric's paused looper. A
 * first user's match request goes straight to the test server over HTTP. A second user then opens
 * the game hall, taps the game's fast-match row, waits for the invitation dialog and clicks its
 * agree button. The room screen that follows must belong to the first user, and its web-view
 * container must end up with exactly one child.
 */
package com.dratavan.erban.home.presenter;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.home.presenter.GameFastMatchTest.clickable;
import static com.dratavan.erban.home.presenter.GameFastMatchTest.gameHall;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The game hall's fast match made: the player whose request makes the pair is invited, accepts, and enters the
 * match's room with its game loaded.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FastMatchAcceptTest {

    /**
     * Set once in startServer from what ScreensServer.start returns; the test uses it to register
     * the first user.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void anAcceptedMatchEntersItsGameRoom() throws Exception {
        long first = server.register("13800000093", "Ivo", "https://example.invalid/ivo.png").uid;
        // Ivo's device waits for a match of Ludo
        java.net.URLConnection http = new java.net.URL(System.getProperty("voice.server")
                + "g/quickMatching/v2/match?gameId=1461228379255603251").openConnection();
        // The pubUid header sends the first user's uid with the match request; reading the whole
        // body lets the request finish before the second user opens the main screen.
        http.setRequestProperty("pubUid", String.valueOf(first));
        http.getInputStream().readAllBytes();
        MainActivity main = ScreensServer.openMain("13800000094", "Lea");
        View hall = gameHall(main);

        // Lea's fast match makes the pair: the invitation comes, she accepts and enters the match's room
        waitUntil(() -> findText(hall.findViewById(R.id.recycler_view_match), "Ludo") != null);
        clickable(findText(hall.findViewById(R.id.recycler_view_match), "Ludo")).performClick();
        // A one-slot array lets the wait lambda keep the dialog it found, since a lambda can only
        // capture effectively final locals. The wait also requires the dialog to be showing and to
        // hold the agree button, so a different dialog does not end it.
        Dialog[] invitation = new Dialog[1];
        waitUntil(() -> (invitation[0] = ShadowDialog.getLatestDialog()) != null && invitation[0].isShowing()
                && invitation[0].findViewById(R.id.btn_agree) != null);
        invitation[0].findViewById(R.id.btn_agree).performClick();
        AVRoomActivity room = ScreensServer.roomScreen();
        assertEquals(first, AvRoomDataManager.get().getRoomUid());
        ViewGroup game = room.findViewById(R.id.fl_web_view);
        // The game view is added after the room opens, so the child count is polled rather than
        // asserted.
        waitUntil(() -> game.getChildCount() == 1);
    }
}
