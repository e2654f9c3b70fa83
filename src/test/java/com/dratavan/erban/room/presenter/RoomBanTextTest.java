/*
 * Drives the owner's screens against a fake server started once for the class. The owner opens a
 * party room, and a second account joins it as a peer and takes seat 0. The owner then mutes that
 * member from his seat's dialog. Next the owner opens the muted list from room settings and
 * unmutes him there. Each step waits on the server's long-link muted set and on the views, and the
 * mute is confirmed on the server before the list opens so the list has an entry to load.
 */
package com.dratavan.erban.room.presenter;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.erban.room.activity.RoomBanTextListActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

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
 * The owner mutes a seated member's text from the member's card (RoomBanTextDialog, ten minutes: room/mute); the
 * room settings' muted list (RoomBanTextListActivity, RoomBanTextPresenter over the long link) lists him, and its
 * unmute lifts the mute on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomBanTextTest {

    /**
     * Shared by the class's tests and assigned once in startServer.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aMutedMemberIsListedUntilUnmuted() throws Exception {
        // The room is opened on the server before the app logs in, so the home tab can list it for
        // enterFromHome.
        long me = server.register("13800000061", "Lin", "https://example.invalid/lin.png").uid;
        long roomId = ((Number) server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Quiet").get("roomId")).longValue();
        long wen = server.register("13800000062", "Wen", "https://example.invalid/wen.png").uid;
        MainActivity main = ScreensServer.openMain("13800000061", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Quiet");
        // The peer joins the room owned by me and is closed when the try block ends.
        try (ScreensServer.Peer member = new ScreensServer.Peer("13800000062", me)) {
            member.upMic(0);
            ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
            // Seat 0 must show the peer before its avatar is tapped, so the dialog opened next
            // belongs to him.
            waitUntil(() -> "Wen".contentEquals(((TextView) seats.getChildAt(0).findViewById(R.id.nick)).getText()));

            seats.getChildAt(0).findViewById(R.id.avatar).performClick();
            View ban = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.text_ban_text));
            // findText returns the label, so the loop climbs to the first clickable ancestor,
            // which is the view that takes the tap.
            while (!ban.isClickable()) {
                ban = (View) ban.getParent();
            }
            ban.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick(); // ten minutes, the first choice
            // The mute has to reach the server before settings open; otherwise the list could load
            // empty.
            waitUntil(() -> server.longLink.muted(roomId).contains(wen));

            RoomSettingActivity settings = ScreensServer.openRoomSetting(room);
            settings.findViewById(R.id.ban_text_layout).performClick();
            // Under Robolectric the settings tap only records the started intent, so the list
            // activity is built from that intent here.
            RoomBanTextListActivity muted = Robolectric.buildActivity(RoomBanTextListActivity.class,
                    ScreensServer.nextStarted(RoomBanTextListActivity.class)).setup().get();
            waitUntil(() -> findText(muted.getWindow().getDecorView(), "Wen") != null);
            findText(muted.getWindow().getDecorView(), muted.getString(R.string.room_member_unmute)).performClick();
            // Both the server's muted set and the list's row must clear; checking only one could
            // pass before the other updates.
            waitUntil(() -> server.longLink.muted(roomId).isEmpty() && findText(muted.getWindow().getDecorView(), "Wen") == null);
        }
    }
}
