/*
 * Runs a blacklist round trip across the room screen, a second connected user and the settings'
 * blacklist screen, and checks each step on the server's long-link state. A Peer seats the member
 * on seat 0. The owner's tap on that seat's avatar opens the member's card, and two dialog taps
 * blacklist him; the server must then show him blocked and the seat emptied. The settings'
 * blacklist row starts RoomBlackListActivity, which is built by hand from the started intent, and
 * its remove and confirm must leave the room's blocked set empty.
 */
package com.dratavan.erban.avroom.presenter;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomBlackListActivity;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner blacklists a seated member from the member's card: the member is kicked out of the room (the seat is
 * freed); the room settings' blacklist screen (RoomBlackListActivity, RoomBlackPresenter over the long link) lists
 * him, and its remove takes him off the server's blacklist.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomBlackListTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBlacklistedMemberIsListedUntilRemoved() throws Exception {
        long me = server.register("13800000051", "Lin", "https://example.invalid/lin.png").uid;
        // The room id comes from the open call's Object map and is the key for the long-link
        // queries below.
        long roomId = ((Number) server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Black").get("roomId")).longValue();
        long wen = server.register("13800000052", "Wen", "https://example.invalid/wen.png").uid;
        MainActivity main = ScreensServer.openMain("13800000051", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Black");
        // The try block closes the Peer even when an assertion inside fails.
        try (ScreensServer.Peer member = new ScreensServer.Peer("13800000052", me)) {
            member.upMic(0);
            ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
            // Seat 0's nick turning into the member's name shows the app has taken in the seating
            // before the avatar is clicked.
            waitUntil(() -> "Wen".contentEquals(((TextView) seats.getChildAt(0).findViewById(R.id.nick)).getText()));

            seats.getChildAt(0).findViewById(R.id.avatar).performClick();
            tap(ShadowDialog.getLatestDialog(), room.getString(R.string.pull_into_blacklist));
            tap(ShadowDialog.getLatestDialog(), room.getString(android.R.string.ok));
            // Both must hold: the member's uid is in the room's blocked set and seat 0 reads 0
            // again.
            waitUntil(() -> server.longLink.blocked(roomId).contains(wen) && server.longLink.seats(roomId).get(0) == 0);

            RoomSettingActivity settings = ScreensServer.openRoomSetting(room);
            settings.findViewById(R.id.black_layout).performClick();
            // Robolectric records started intents without launching them, so the activity is built
            // from the intent the settings row started.
            RoomBlackListActivity black = Robolectric.buildActivity(RoomBlackListActivity.class,
                    ScreensServer.nextStarted(RoomBlackListActivity.class)).setup().get();
            waitUntil(() -> findText(black.getWindow().getDecorView(), "Wen") != null);
            findText(black.getWindow().getDecorView(), black.getString(R.string.room_member_remove)).performClick();
            tap(ShadowDialog.getLatestDialog(), black.getString(android.R.string.ok));
            waitUntil(() -> server.longLink.blocked(roomId).isEmpty());
            assertEquals(Collections.emptySet(), server.longLink.blocked(roomId));
        }
    }

    /** Taps the item or button of a dialog that shows the text. */
    private static void tap(Dialog dialog, String text) {
        waitUntil(() -> findText(dialog.getWindow().getDecorView(), text) != null);
        View item = findText(dialog.getWindow().getDecorView(), text);
        // Climbs from the text view to its first clickable ancestor, the view that takes a user's
        // tap.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }
}
