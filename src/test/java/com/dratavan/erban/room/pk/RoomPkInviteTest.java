package com.dratavan.erban.room.pk;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.pk.activity.PkInviteUserListActivity;
import com.dratavan.erban.room.pk.dialog.PkBoxOpenDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.json.JSONObject;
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
 * The owner of a room starts a PK from the room's more menu (play center, "Room PK", start) and invites another
 * room from PkInviteUserListActivity; that room's owner, on his own phone, accepts. The gifts sent in each room score
 * it (the owner's from the gift panel); when its time runs out both rooms get the result, and the winner's room gets
 * a box that the owner opens for coins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomPkInviteTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void anOwnerInvitesAnotherRoomScoresWinsAndOpensTheBox() throws Exception {
        long ann = server.register("13800000171", "Ann", "https://example.invalid/ann.png").uid;
        long bo = server.register("13800000172", "Bo", "https://example.invalid/bo.png").uid;
        long eve = server.register("13800000175", "Eve", "https://example.invalid/eve.png").uid;
        server.rooms.open(ann, RoomInfo.ROOM_TYPE_HOME_PARTY, "Ann's room");
        server.rooms.open(bo, RoomInfo.ROOM_TYPE_HOME_PARTY, "Bo's room");
        server.screens.setGold(ann, 100);
        server.screens.setGold(bo, 100);
        try (ScreensServer.Peer boPhone = new ScreensServer.Peer("13800000172", bo);
                ScreensServer.Peer evePhone = new ScreensServer.Peer("13800000175", ann)) {
            evePhone.upMic(0); // Eve sings in Ann's room
            MainActivity main = ScreensServer.openMain("13800000171", "Ann");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Ann's room");

            ScreensServer.openPkPanel(room);
            room.findViewById(R.id.start_button).performClick();

            Intent list = ScreensServer.nextStarted(PkInviteUserListActivity.class);
            PkInviteUserListActivity invite = Robolectric.buildActivity(PkInviteUserListActivity.class, list).setup().get();
            waitUntil(() -> findText(invite.getWindow().getDecorView(), "Bo's room") != null);
            findText(invite.getWindow().getDecorView(), "Invite").performClick();
            assertTrue(invite.isFinishing());

            // Bo's phone gets the invite in his room and accepts it
            String invited = boPhone.waitForCustom(c -> c.contains("\"second\":801"));
            long record = new JSONObject(invited).getJSONObject("data").getLong("inviteRecordId");
            boPhone.call("POST", "pkInvite/begin", "inviteRecordId", String.valueOf(record), "acceptStatus", "1");
            TextView opponent = room.findViewById(R.id.right_room_name);
            waitUntil(() -> room.findViewById(R.id.pk_ongoing_view).isShown() && "Bo's room".contentEquals(opponent.getText()));

            // Ann gives Eve a heart (10 coins) from the gift panel; Bo gives himself three roses in his room
            ScreensServer.waitForGifts("Heart");
            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            android.view.ViewGroup receivers = panel.findViewById(R.id.avatar_list);
            waitUntil(() -> receivers.getChildCount() == 2); // all mics, and Eve on seat 1
            receivers.getChildAt(1).findViewById(R.id.avatar_container).performClick();
            waitUntil(() -> findText(panel.getWindow().getDecorView(), "Heart") != null && panel.findViewById(R.id.btn_send).isEnabled());
            ScreensServer.tapRow(panel.getWindow().getDecorView(), "Heart");
            panel.findViewById(R.id.btn_send).performClick();
            TextView ourScore = room.findViewById(R.id.left_score);
            waitUntil(() -> "10".contentEquals(ourScore.getText()));
            panel.dismiss();
            boPhone.sendGift(1, 3, bo);
            TextView theirScore = room.findViewById(R.id.right_score);
            waitUntil(() -> "3".contentEquals(theirScore.getText()));

            server.roomEvents.runOut(AvRoomDataManager.get().getRoomId());
            waitUntil(() -> findText(room.getWindow().getDecorView(), "Ann's room wins the PK") != null);
            boPhone.waitForCustom(c -> c.contains("\"pkStatus\":2") && c.contains("Ann\\u0027s room wins the PK"));

            // the winner's box: Ann opens it for coins
            View box = room.findViewById(R.id.pk_box_view);
            waitUntil(box::isShown);
            double before = server.screens.gold(ann);
            waitUntil(() -> {
                box.performClick();
                return ShadowDialog.getLatestDialog() instanceof PkBoxOpenDialog;
            });
            waitUntil(() -> server.screens.gold(ann) > before);
            Dialog prize = ShadowDialog.getLatestDialog();
            int coins = (int) (server.screens.gold(ann) - before);
            assertTrue(findText(prize.getWindow().getDecorView(), String.valueOf(coins)) != null);
            assertEquals(90.0 + coins, server.screens.gold(ann), 0);
        }
    }
}
