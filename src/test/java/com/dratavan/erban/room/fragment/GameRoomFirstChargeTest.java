/*
 * Enters a game room as Ren, a user other than the owner, and checks that the First charge entry
 * opens a web dialog fragment. It first waits for the first-charge text to appear, then asserts
 * that no "WebDialogFragment" is attached, so the one found later can only come from the click.
 * After clicking img_charge it polls until a fragment with that tag is attached, has a view and
 * that view is shown.
 */
package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/** A player who never charged taps the game room's First charge: the first-charge offer opens over the room. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameRoomFirstChargeTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theFirstChargeOfferOpens() {
        long kai = server.register("13800009571", "Kai", "https://example.invalid/kai.png").uid;
        server.rooms.open(kai, RoomInfo.ROOM_TYPE_GAME, "Charge hall");
        MainActivity main = ScreensServer.openMain("13800009572", "Ren");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Charge hall");

        waitUntil(() -> findText(room.getWindow().getDecorView(), room.getString(R.string.gift_panel_first_charge)) != null);
        assertNull(room.getSupportFragmentManager().findFragmentByTag("WebDialogFragment"));
        room.findViewById(R.id.img_charge).performClick();
        // A one-element array lets the lambda store the found fragment, since a lambda may only
        // capture effectively final locals.
        Fragment[] offer = new Fragment[1];
        waitUntil(() -> (offer[0] = room.getSupportFragmentManager().findFragmentByTag("WebDialogFragment")) != null
                && offer[0].getView() != null && offer[0].getView().isShown());
    }
}
