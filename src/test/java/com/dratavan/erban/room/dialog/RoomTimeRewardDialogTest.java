package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The online-time reward of a room: a listener who leaves before receiving it is shown the reward that is due
 * (RoomRewardCountdownDialog) and receives it into the wallet (inroom/task/receive); the room is told, and the
 * listener's tap on that message opens the reward dialog with the room's next task and the rewards received today.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomTimeRewardDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theRewardDueIsReceivedIntoTheWallet() {
        long owner = server.register("13800000282", "Ming", "https://example.invalid/ming.png").uid;
        server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Ming's evening");
        MainActivity main = ScreensServer.openMain("13800000283", "Qiu");
        long me = server.account("13800000283").uid;
        double coins = server.screens.gold(me);
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Ming's evening");
        // the room's tasks have come: the bottom bar counts the time to the next reward, due now (the bar's
        // text is empty, though shown, until they come)
        waitUntil(() -> "00:00".contentEquals(((TextView) room.findViewById(R.id.tv_reward_time)).getText()));

        room.findViewById(R.id.room_close).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RoomRewardCountdownDialog
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "5 coins") != null);
        Dialog due = ShadowDialog.getLatestDialog();
        due.findViewById(R.id.img_confirm).performClick();
        waitUntil(() -> !due.isShowing() && server.screens.gold(me) == coins + 5);
        assertEquals(room.getString(R.string.get_successfully), ShadowToast.getTextOfLatestToast());
        // the room's tasks are loaded again: the bottom bar counts the time to the next reward
        waitUntil(() -> !"00:00".contentEquals(((TextView) room.findViewById(R.id.tv_reward_time)).getText()));

        // the room's message of the reward received opens the reward dialog
        waitUntil(() -> findText(room.findViewById(R.id.message_view), "received the online reward") != null);
        TextView message = findText(room.findViewById(R.id.message_view), "received the online reward");
        Spanned text = (Spanned) message.getText();
        int at = text.toString().indexOf("received");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RoomTimeRewardDialog
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "10 coins") != null);
        // it counts the reward received today
        TextView received = ShadowDialog.getLatestDialog().findViewById(R.id.tv_rank_content);
        waitUntil(() -> room.getString(R.string.have_received_the_award_today, "1").contentEquals(received.getText()));
    }
}
