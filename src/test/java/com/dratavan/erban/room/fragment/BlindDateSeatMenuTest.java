/*
 * Runs the owner's side of a blind-date room under Robolectric with a paused main looper, against
 * one in-process server started once for the class. The owner registers, opens a type-6 room,
 * signs in with the same number and enters it from home, taps seat position 1 through
 * BlindDateSeatTest.emptySeat, and waits for a showing dialog that carries Forbid mic. After
 * checking that the dialog also offers embrace_up_mic, it taps Forbid mic and polls the server's
 * long-link record until position 1 is forbidden in the current room.
 */
package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner's finger on an empty ordinary seat of a blind-date room (Seat 2) opens the seat menu; its Forbid mic is
 * then held by the server for that seat (a guest's touch: BlindDateSeatTest).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp")
public class BlindDateSeatMenuTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerForbidsTheSeatFromItsMenu() {
        // Registering and signing in with the same number makes the user inside the room its
        // owner, which is what brings the seat menu instead of the queue-up toast.
        long owner = server.register("13800071303", "Ines", "https://example.invalid/ines.png").uid;
        server.rooms.open(owner, 6, "Ines's own blind date");
        MainActivity main = ScreensServer.openMain("13800071303", "Ines");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Ines's own blind date");

        tap(BlindDateSeatTest.emptySeat(room, 1));
        // The latest dialog can be null or an earlier dialog until the menu shows, so the wait
        // needs both a showing dialog and the Forbid mic text inside it.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.forbid_mic)) != null);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(findText(menu.getWindow().getDecorView(), room.getString(R.string.embrace_up_mic)) != null);
        tap(findText(menu.getWindow().getDecorView(), room.getString(R.string.forbid_mic)));
        // The forbid reaches the server asynchronously, so this polls; the room id comes from
        // AvRoomDataManager, which holds the room just entered.
        waitUntil(() -> server.longLink.forbidden(AvRoomDataManager.get().getRoomId()).contains(1));
    }
}
