package com.dratavan.erban.room.pk;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner of a room opens the PK panel (more menu, "Room PK"), chooses "Match a room" and 5 minutes (which
 * uncheck invite and the default 3 minutes) and taps Start: the room waits for a match, not for the invite list;
 * another room that asks for a match meets it in a PK of 5 minutes, which both rooms show. While it waits, the owner
 * folds the panel by its arrow and taps seats 1 and 4, which the folded panel's strip lay over.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomPkMatchTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void anOwnerChoosesMatchAndFiveMinutesAndStartsAMatch() throws Exception {
        long cy = server.register("13800000176", "Cy", "https://example.invalid/cy.png").uid;
        long di = server.register("13800000177", "Di", "https://example.invalid/di.png").uid;
        server.rooms.open(cy, RoomInfo.ROOM_TYPE_HOME_PARTY, "Cy's room");
        long diRoom = ((Number) server.rooms.open(di, RoomInfo.ROOM_TYPE_HOME_PARTY, "Di's room").get("roomId")).longValue();
        try (ScreensServer.Peer diPhone = new ScreensServer.Peer("13800000177", di)) {
            MainActivity main = ScreensServer.openMain("13800000176", "Cy");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Cy's room");
            ScreensServer.openPkPanel(room);

            // match, not invite; 5 minutes, not the default 3
            View panel = room.findViewById(R.id.pk_mode_view);
            findText(panel, "Match a room").performClick();
            findText(panel, "5 min").performClick();
            assertTrue(((android.widget.RadioButton) room.findViewById(R.id.match_mode)).isChecked());
            assertFalse(((android.widget.RadioButton) room.findViewById(R.id.invite_mode)).isChecked());
            assertTrue(((android.widget.RadioButton) room.findViewById(R.id.second_time)).isChecked());
            assertFalse(((android.widget.RadioButton) room.findViewById(R.id.default_time)).isChecked());
            room.findViewById(R.id.start_button).performClick();
            // the server took the match: the panel counts down the minute it waits
            waitUntil(() -> findText(room.getWindow().getDecorView(), "Matching (") != null);

            // folded by its arrow, the panel shows the arrow and the timer only; a tap on the top half of seat 1's
            // avatar, and on seat 4's beside and under the timer, which its strip lay over, opens the seat's menu
            View invitePanel = room.findViewById(R.id.pk_invite_view);
            tap(invitePanel.findViewById(R.id.img_expand));
            waitUntil(() -> invitePanel.findViewById(R.id.tv_time).isShown());
            ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
            String lock = room.getString(R.string.lock_mic);
            for (int seat : new int[] {0, 3}) {
                tap(seats.getChildAt(seat).findViewById(R.id.up_image),
                        seat == 0 ? 0.5f : 0.75f, seat == 0 ? 0.25f : 0.5f);
                waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lock) != null);
                assertTrue(invitePanel.findViewById(R.id.tv_time).isShown());
                Dialog seatMenu = ShadowDialog.getLatestDialog();
                seatMenu.dismiss();
            }

            // Di's room asks for a match too: it meets Cy's waiting match of 5 minutes
            java.util.Map<?, ?> record = (java.util.Map<?, ?>) diPhone.call("POST", "pkInvite/send",
                    "inviteRoomId", String.valueOf(diRoom), "beInviteRoomId", "0", "pkTime", "180", "type", "2");
            assertEquals("5 minutes", record.get("pkTime"));
            assertEquals((double) AvRoomDataManager.get().getRoomId(), ((Number) record.get("inviteRoomId")).doubleValue(), 0);
            TextView opponent = room.findViewById(R.id.right_room_name);
            waitUntil(() -> room.findViewById(R.id.pk_ongoing_view).isShown() && "Di's room".contentEquals(opponent.getText()));
        }
    }
}
