package com.dratavan.erban.room.pk;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.pk.dialog.PkBeInviteDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Another room's owner, on his own phone, invites this owner's room to a PK: the invite dialog comes up in the room
 * and, unanswered, counts down and closes itself after 30 seconds; the next invite the owner accepts, and the PK starts
 * in both rooms.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PkBeInviteDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @After
    public void realClock() {
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void theInvitedOwnerAcceptsAndBothRoomsStartThePk() throws Exception {
        long cai = server.register("13800000173", "Cai", "https://example.invalid/cai.png").uid;
        long dan = server.register("13800000174", "Dan", "https://example.invalid/dan.png").uid;
        long myRoom = ((Number) server.rooms.open(cai, RoomInfo.ROOM_TYPE_HOME_PARTY, "Cai's room").get("roomId")).longValue();
        long danRoom = ((Number) server.rooms.open(dan, RoomInfo.ROOM_TYPE_HOME_PARTY, "Dan's room").get("roomId")).longValue();
        try (ScreensServer.Peer danPhone = new ScreensServer.Peer("13800000174", dan)) {
            MainActivity main = ScreensServer.openMain("13800000173", "Cai");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Cai's room");

            // the room's loads have come (the header's owner, the bottom bar's reward due) before the test clock stands in
            TextView owner = room.findViewById(R.id.room_owner_view).findViewById(R.id.room_title);
            waitUntil(() -> "Cai".contentEquals(owner.getText())
                    && "00:00".contentEquals(((TextView) room.findViewById(R.id.tv_reward_time)).getText()));
            // unanswered, the invite counts its 30 seconds down on its accept button and closes
            TestScheduler clock = new TestScheduler();
            RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
            Map<?, ?> first = (Map<?, ?>) danPhone.call("POST", "pkInvite/send", "inviteRoomId", String.valueOf(danRoom),
                    "beInviteRoomId", String.valueOf(myRoom), "pkTime", "300", "type", "1");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PkBeInviteDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog unanswered = ShadowDialog.getLatestDialog();
            TextView accept = unanswered.findViewById(R.id.btn_ok);
            waitUntil(() -> {
                clock.triggerActions();
                return room.getString(R.string.text_pk_be_invite_agree, "29").contentEquals(accept.getText());
            });
            clock.advanceTimeBy(28, TimeUnit.SECONDS);
            waitUntil(() -> room.getString(R.string.text_pk_be_invite_agree, "1").contentEquals(accept.getText()));
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            waitUntil(() -> !unanswered.isShowing());
            RxJavaPlugins.setComputationSchedulerHandler(null);
            danPhone.call("POST", "pkInvite/cancel", "inviteRecordId", String.valueOf(((Number) first.get("inviteRecordId")).longValue()));

            danPhone.call("POST", "pkInvite/send", "inviteRoomId", String.valueOf(danRoom), "beInviteRoomId",
                    String.valueOf(myRoom), "pkTime", "300", "type", "1");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PkBeInviteDialog && ShadowDialog.getLatestDialog() != unanswered
                    && ShadowDialog.getLatestDialog().isShowing());
            Dialog invite = ShadowDialog.getLatestDialog();
            assertNotNull(findText(invite.getWindow().getDecorView(), "Dan"));
            // the dialog sets its buttons' click listeners once its window is attached, a frame after it shows
            waitUntil(() -> invite.findViewById(R.id.btn_ok).hasOnClickListeners());
            invite.findViewById(R.id.btn_ok).performClick();

            TextView opponent = room.findViewById(R.id.right_room_name);
            waitUntil(() -> room.findViewById(R.id.pk_ongoing_view).isShown() && "Dan's room".contentEquals(opponent.getText()));
            danPhone.waitForCustom(c -> c.contains("\"pkStatus\":1") && c.contains("\"rightRoomName\":\"Cai\\u0027s room\""));
        }
    }
}
