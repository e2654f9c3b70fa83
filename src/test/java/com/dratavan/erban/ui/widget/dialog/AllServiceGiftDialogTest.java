package com.dratavan.erban.ui.widget.dialog;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.AllServiceHourRankDialog;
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
 * The all-server banners reach a user in another room: a rocket sent in a room comes up as the big-gift banner
 * naming its sender and receiver; at the end of the hour the room that led it comes up as the hour-rank banner,
 * and a tap on it takes the user to that room. There, a tap on either banner of that room leaves her where she is.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AllServiceGiftDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBigGiftAndTheHourLeaderAreAnnouncedToAll() throws Exception {
        long ann = server.register("13800000311", "Ann", "https://example.invalid/ann.png").uid;
        server.rooms.open(ann, RoomInfo.ROOM_TYPE_HOME_PARTY, "Ann's corner");
        long bo = server.register("13800000312", "Bo", "https://example.invalid/bo.png").uid;
        server.rooms.open(bo, RoomInfo.ROOM_TYPE_HOME_PARTY, "Bo's stage");
        long cy = server.register("13800000313", "Cy", "https://example.invalid/cy.png").uid;
        server.screens.setGold(cy, 7000);
        try (ScreensServer.Peer fan = new ScreensServer.Peer("13800000313", bo)) {
            MainActivity main = ScreensServer.openMain("13800000311", "Ann");
            ScreensServer.enterFromHome(main, "Ann's corner");

            fan.sendGift(66, 5, bo); // five rockets, in Bo's room
            waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().getClass() == AllServiceGiftDialog.class);
            TextView banner = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
            waitUntil(() -> banner.getText().toString().contains("Cy") && banner.getText().toString().contains("Bo"));

            server.roomEvents.endHour();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AllServiceHourRankDialog);
            Dialog hourRank = ShadowDialog.getLatestDialog();
            TextView title = hourRank.findViewById(R.id.tv_title);
            waitUntil(() -> title.getText().toString().contains("Bo's stage"));
            hourRank.findViewById(R.id.img_bg).performClick();
            Intent toBo = ScreensServer.nextStarted(AVRoomActivity.class);
            assertEquals(bo, toBo.getLongExtra("ROOM_UID", 0));

            // in Bo's room now, Ann taps the banners of that room: she stays where she is
            ScreensServer.openRoomScreen(toBo);
            server.screens.setGold(cy, 7000);
            fan.sendGift(66, 5, bo);
            waitUntil(() -> ShadowDialog.getLatestDialog() != hourRank
                    && ShadowDialog.getLatestDialog().getClass() == AllServiceGiftDialog.class);
            ((View) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content).getParent()).performClick();
            server.roomEvents.endHour();
            waitUntil(() -> ShadowDialog.getLatestDialog() != hourRank && ShadowDialog.getLatestDialog() instanceof AllServiceHourRankDialog);
            Dialog again = ShadowDialog.getLatestDialog();
            again.findViewById(R.id.img_bg).performClick();
            assertTrue(again.isShowing());
            for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                assertNotEquals(new ComponentName(RuntimeEnvironment.getApplication(), AVRoomActivity.class), started.getComponent());
            }
        }
    }
}
