package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.widget.BlindDateView;
import com.dratavan.erban.room.dialog.MicQueueDialog;
import com.dratavan.erban.ui.widget.UserInfoDialog;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner of a blind-date room runs its round from the room screen: Up mic on the card of a guest who came in (opened
 * from her name in the room's messages) opens the mic queue; a manager on the host's seat (8) and a user on the VIP
 * seat (9) each show on their own seat, whose tap opens their card; the action button starts the round and
 * moves it on (room/dating/modity), each step reaching the room; two guests on the seats pick each other, their seats
 * show it; once the picks may be told, the owner taps a guest's seat and confirms, and the room is told whom the guest
 * picked, a match.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlindDateRoomTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the user card is taller than the default 470dp
    public void theOwnerRunsTheRoundAndTellsAMatch() throws Exception {
        long me = server.register("13800000321", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(me, 6, "Blind date").get("roomId")).longValue();
        server.register("13800000322", "Kai", "https://example.invalid/kai.png");
        server.register("13800000323", "Yun", "https://example.invalid/yun.png");
        long lei = server.register("13800000324", "Lei", "https://example.invalid/lei.png").uid;
        server.register("13800000325", "Qin", "https://example.invalid/qin.png");
        ScreensServer.Peer.post("room/setManager", "roomUid=" + me + "&targetUid=" + lei);
        MainActivity main = ScreensServer.openMain("13800000321", "Mei");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Blind date");
        assertTrue(room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof BlindDateRoomFragment);
        try (ScreensServer.Peer kai = new ScreensServer.Peer("13800000322", me);
             ScreensServer.Peer yun = new ScreensServer.Peer("13800000323", me);
             ScreensServer.Peer host = new ScreensServer.Peer("13800000324", me);
             ScreensServer.Peer vip = new ScreensServer.Peer("13800000325", me)) {
            // the owner touches Qin's name where the room tells she came; Up mic on her card opens the mic queue
            View messages = room.findViewById(R.id.message_view);
            waitUntil(() -> findText(messages, "Qin") != null);
            tapWord(findText(messages, "Qin"), "Qin");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserInfoDialog && ShadowDialog.getLatestDialog().isShowing());
            Dialog card = ShadowDialog.getLatestDialog();
            tap(findText(card.getWindow().getDecorView(), room.getString(com.luck.picture.lib.R.string.md5_186ef365f2dee68e23f58c93042d2ccd)));
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MicQueueDialog && ShadowDialog.getLatestDialog().isShowing());
            assertFalse(card.isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.img_close));

            kai.upMic(0);
            yun.upMic(1);
            // the manager takes the host's seat and a user the VIP seat: each shows on its own seat, whose tap opens
            // that one's card
            host.upMic(8);
            vip.upMic(9);
            View hostSeat = room.findViewById(R.id.img_host);
            View vipSeat = room.findViewById(R.id.img_vip);
            waitUntil(() -> hostSeat.isShown() && findText(hostSeat, "Lei") != null
                    && vipSeat.isShown() && findText(vipSeat, "Qin") != null);
            assertEquals("Lei", cardOf(hostSeat));
            assertEquals("Qin", cardOf(vipSeat));
            TextView action = room.findViewById(R.id.tv_action);
            RecyclerView seats = ((BlindDateView) room.findViewById(R.id.blind_date_view)).getRecyclerView();
            ScreensServer.layOut(seats);
            waitUntil(() -> findText(seats, "Kai") != null && findText(seats, "Yun") != null);

            nextStep(room, action, room.getString(R.string.text_start), 2);
            nextStep(room, action, room.getString(R.string.next_step), 3);
            waitUntil(() -> findText(seats, room.getString(R.string.selecting, "1")) != null);
            kai.call("POST", "room/dating/select/heart", "uid", String.valueOf(kai.uid), "targetUid",
                    String.valueOf(yun.uid), "roomId", String.valueOf(roomId), "operation", "true");
            yun.call("POST", "room/dating/select/heart", "uid", String.valueOf(yun.uid), "targetUid",
                    String.valueOf(kai.uid), "roomId", String.valueOf(roomId), "operation", "true");
            waitUntil(() -> findText(seats, room.getString(R.string.selected_heart, "2").trim()) != null);
            nextStep(room, action, room.getString(R.string.next_step), 4);

            // the owner taps Kai's seat and confirms: the room is told Kai's pick, a match
            ScreensServer.layOut(seats);
            seats.getChildAt(0).findViewById(R.id.avatar).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            findText(confirm.getWindow().getDecorView(), room.getString(android.R.string.ok)).performClick();
            String told = yun.waitForCustom(custom -> custom.contains("\"second\":724"));
            assertTrue(told, told.contains("\"selectUid\":" + yun.uid) && told.contains("\"matchSucc\":true"));
            waitUntil(() -> findText(seats, room.getString(R.string.blind_date_choose, "1", "2")) != null);
        }
    }

    /** A finger's touch on a word of a text (on its first line). */
    private static void tapWord(TextView text, String word) {
        android.text.Layout layout = text.getLayout();
        int at = text.getText().toString().indexOf(word);
        float x = text.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(at) + layout.getPrimaryHorizontal(at + word.length())) / 2;
        float y = text.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        tap(text, x / text.getWidth(), y / text.getHeight());
    }

    /** Taps a seat's avatar and returns the nick its user card shows, closing the card. */
    private static String cardOf(View seat) {
        seat.findViewById(R.id.avatar).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserInfoDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nick)).length() > 0);
        Dialog card = ShadowDialog.getLatestDialog();
        String nick = ((TextView) card.findViewById(R.id.tv_nick)).getText().toString();
        card.dismiss();
        return nick;
    }

    /** Taps the action button showing label and confirms; the server's round goes to status, and the room hears it. */
    private static void nextStep(AVRoomActivity room, TextView action, String label, int status) {
        waitUntil(() -> label.contentEquals(action.getText()));
        action.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        findText(confirm.getWindow().getDecorView(), room.getString(android.R.string.ok)).performClick();
        waitUntil(() -> Integer.valueOf(status).equals(server.rooms.room(server.account("13800000321").uid).get("datingStatus")));
        waitUntil(() -> com.dratavan.xchat_android_core.manager.AvRoomDataManager.get().getCurrentRoom().getDatingStatus() == status);
    }
}
