/*
 * Drives the room screen under Robolectric against the in-test app server. One account opens a
 * home-party room, and a second account signs in, enters that room from the home page and is
 * granted the record-audio permission before it touches a seat. Tapping the first seat's up image
 * must put that user on seat 0 in the long link's record, and the seat view must show the user's
 * nickname. Tapping the avatar then opens a card whose leave entry must empty seat 0 and take the
 * user off the mic in AvRoomDataManager. Each step is awaited on the paused looper rather than
 * asserted at once.
 */
package com.dratavan.xchat_android_core.room.bralavan_chatroom;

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
 * The seats of a room, from the room screen: a listener taps a free seat, takes it over the long link (the seat
 * shows the user, as the server's seat push carries them) and leaves it from the user card.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSeatRequestsTest {

    /**
     * Set once for the class, so the accounts and rooms registered in the test live on the same
     * server instance.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aListenerTakesASeatAndLeavesIt() {
        long mei = server.register("13800000042", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Seats").get("roomId")).longValue();
        MainActivity main = ScreensServer.openMain("13800000041", "Lin");
        long me = server.account("13800000041").uid;
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Seats");
        // the user allows the microphone when the app asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        ViewGroup seat = seat(room, 0);
        seat.findViewById(R.id.up_image).performClick();
        // Both sides must agree before the test moves on: the server's seat list holds this user's
        // uid at index 0, and the seat view shows the nickname. The view is looked up afresh on
        // each poll.
        waitUntil(() -> server.longLink.seats(roomId).get(0) == me && "Lin".contentEquals(((TextView) seat(room, 0).findViewById(R.id.nick)).getText()));

        seat(room, 0).findViewById(R.id.avatar).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The leave label is read from the string resource, so the match follows whatever text
        // that resource holds.
        String leave = RuntimeEnvironment.getApplication().getString(com.luck.picture.lib.R.string.md5_0d7b83ab98c4efd9280fbaba737445a2);
        // The card's content is awaited before it is clicked; findText gives null until the label
        // is present in the dialog's view tree.
        waitUntil(() -> findText(card.getWindow().getDecorView(), leave) != null);
        findText(card.getWindow().getDecorView(), leave).performClick();
        // A 0 in the server's seat list is what the test expects for an empty seat after leaving,
        // and AvRoomDataManager must agree.
        waitUntil(() -> server.longLink.seats(roomId).get(0) == 0 && !AvRoomDataManager.get().isOnMic(me));
    }

    /**
     * Returns the child at that index in the micro view's recycler, cast to a ViewGroup.
     * getChildAt yields null for an index beyond the views currently laid out, so a call before
     * the seats are bound gives null.
     */
    private static ViewGroup seat(AVRoomActivity room, int position) {
        ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
        return (ViewGroup) seats.getChildAt(position);
    }
}
