/*
 * Runs a party-room queue scenario against a local app server. Mei opens the room, Kai is
 * registered as the one who will queue, and the app signs in as Lin and enters the room from home.
 * A peer session signed in as Kai posts room/queue, so the app hears of the queue only from the
 * server. The test waits for the room's queue word, taps the join image, and checks that the queue
 * dialog shows a count of one and Kai's nick.
 */
package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.MicQueueDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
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
 * A listener taps the party room's Mic queue: the queue dialog opens on the room's queue as the server holds it,
 * the member who queued counted and named.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PartyRoomMicQueueTest {

    /**
     * Set once before the class's test runs and shared by it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // Static because JUnit 4 requires @BeforeClass methods to be static.
        server = ScreensServer.start();
    }

    @Test
    public void theMicQueueOpensOnTheRoomsQueue() throws Exception {
        long mei = server.register("13800009531", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Queue corner");
        long kai = server.register("13800009532", "Kai", "https://example.invalid/kai.png").uid;
        MainActivity main = ScreensServer.openMain("13800009533", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Queue corner");
        // The peer joins with Kai's phone and the owner's uid, Mei's. Try-with-resources closes it
        // when the block ends, including when a wait fails.
        try (ScreensServer.Peer peer = new ScreensServer.Peer("13800009532", mei)) {
            // The request names the room by its owner's uid and the queuer by operUid.
            peer.call("POST", "room/queue", "roomUid", String.valueOf(mei), "operUid", String.valueOf(kai));

            // The join image is tapped only after the room screen shows its queue word.
            waitUntil(() -> findText(room.getWindow().getDecorView(), room.getString(R.string.room_setting_word_queue)) != null);
            room.findViewById(R.id.img_join).performClick();
            // Both checks are needed, because the latest dialog may be an earlier one or one not
            // yet showing.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MicQueueDialog && ShadowDialog.getLatestDialog().isShowing());
            View queue = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            // The expected count comes from the app's own string formatted with 1, so the check
            // follows the resource's wording.
            String one = room.getString(R.string.wait_join_number, 1);
            waitUntil(() -> findText(queue, one) != null);
            waitUntil(() -> findText(queue, "Kai") != null);
        }
    }
}
