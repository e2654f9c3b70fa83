package com.dratavan.erban.room.pk;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.pk.activity.PkInviteUserListActivity;
import com.dratavan.erban.room.service.RoomScreens;
import com.dratavan.xchat_android_core.auth.AuthModel;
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
import appserver.OtherDevice;
import appserver.ScreensServer;

/**
 * The owner of a room starts a PK from the room's more menu (play center, "Room PK", start) and invites another
 * room from PkInviteUserListActivity; that room's owner, on his own phone, accepts: both rooms show the PK, the gifts
 * sent in the other room score it, and when its time runs out the owner's room shows the result on its public screen
 * and the other room is sent the same result.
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
    public void anOwnerInvitesAnotherRoomWhoseOwnerAccepts() throws Exception {
        ScreensServer.bindLongLink();
        long me = ScreensServer.login("13800000171", "Ann");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        ScreensServer.bindMusicService();
        try (OtherDevice bo = new OtherDevice(server, "13800000172", "Bo")) {
            bo.openAndEnterRoom(server, RoomInfo.ROOM_TYPE_HOME_PARTY, "Bo's room");
            server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Ann's room");
            AVRoomActivity room = RoomScreens.enter(me);

            room.findViewById(R.id.icon_room_more_operation).performClick();
            Dialog more = ShadowDialog.getLatestDialog();
            waitUntil(() -> findText(more.getWindow().getDecorView(), "Room PK") != null);
            RoomScreens.click(findText(more.getWindow().getDecorView(), "Room PK"));
            waitUntil(() -> room.findViewById(R.id.pk_mode_view).isShown());
            room.findViewById(R.id.start_button).performClick();

            Intent list = ScreensServer.nextStarted(PkInviteUserListActivity.class);
            PkInviteUserListActivity invite = Robolectric.buildActivity(PkInviteUserListActivity.class, list).setup().get();
            waitUntil(() -> findText(invite.getWindow().getDecorView(), "Bo's room") != null);
            findText(invite.getWindow().getDecorView(), "Invite").performClick();
            assertTrue(invite.isFinishing());

            // Bo's phone gets the invite in his room and accepts it
            String invited = bo.waitForCustom(c -> c.contains("\"second\":801"));
            long record = new JSONObject(invited).getJSONObject("data").getLong("inviteRecordId");
            bo.call("POST", "pkInvite/begin", "inviteRecordId", String.valueOf(record), "acceptStatus", "1");
            TextView opponent = room.findViewById(R.id.right_room_name);
            waitUntil(() -> room.findViewById(R.id.pk_ongoing_view).isShown() && "Bo's room".contentEquals(opponent.getText()));

            bo.call("POST", "gift/v2/send", "uid", String.valueOf(bo.uid), "roomUid", String.valueOf(bo.uid),
                    "targetUids", String.valueOf(bo.uid), "giftId", "1", "giftNum", "3");
            TextView theirScore = room.findViewById(R.id.right_score);
            waitUntil(() -> "3".contentEquals(theirScore.getText()));

            server.roomEvents.runOut(AvRoomDataManager.get().getRoomId());
            waitUntil(() -> findText(room.getWindow().getDecorView(), "Bo's room wins the PK") != null);
            bo.waitForCustom(c -> c.contains("\"pkStatus\":2") && c.contains("Bo\\u0027s room wins the PK"));
        }
    }
}
