/*
 * Tests the seat mic timer. The viewer enters another member's room, grants audio recording and
 * takes seat 1. The test waits until the server lists the viewer there and the app reports being
 * on the mic. The viewer then picks the timer from the room menu and one minute in its dialog. The
 * test passes once seat 1 shows a visible countdown within one minute. The tap helper finds a
 * dialog entry by its text and clicks its nearest clickable ancestor.
 */
package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A seated listener sets a mic timer from the room's "more" menu (one minute: room/mic/countdown/start); the seat
 * push carries it and the user's seat counts down.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomMicTimerTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aOneMinuteTimerCountsDownOnTheSeat() {
        long mei = server.register("13800000034", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Timed talk").get("roomId")).longValue();
        MainActivity main = ScreensServer.openMain("13800000033", "Lin");
        long me = server.account("13800000033").uid;
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Timed talk");
        // Granted before the seat tap, so the permission is already in place when the user goes on
        // the mic.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
        seats.getChildAt(1).findViewById(R.id.up_image).performClick();
        waitUntil(() -> server.longLink.seats(roomId).get(1) == me && AvRoomDataManager.get().isOwnerOnMic()); // the app has the seat push: the menu offers the timer

        ScreensServer.pickRoomMenuItem(room, room.getString(R.string.room_mic_position_timer));
        tap(ShadowDialog.getLatestDialog(), room.getString(R.string.text_timer_one_min));
        waitUntil(() -> {
            TextView countdown = seats.getChildAt(1).findViewById(R.id.tv_count_down); // the seat is bound anew on each push
            // Accepts 00:00 to 00:59 or 01:00, because the one-minute timer may already have
            // ticked some seconds before the poll sees it.
            return countdown.getVisibility() == View.VISIBLE && countdown.getText().toString().matches("00:[0-5]\\d|01:00");
        });
    }

    private static void tap(Dialog dialog, String text) {
        waitUntil(() -> findText(dialog.getWindow().getDecorView(), text) != null);
        View item = findText(dialog.getWindow().getDecorView(), text);
        // The matched text view is often not clickable itself while its row is, so the loop climbs
        // parents until it reaches one that is.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }
}
