package com.bralavan.melrevik.red_bag.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import io.reactivex.rxjava3.subjects.PublishSubject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Room red bags between two members: the owner's bag (sent from her own device) reaches the listener's room as
 * its tip, whose count-down opens the open dialog with her nick, and opening it grabs a share of 20 coins; the
 * listener's own bag, sent from the gift panel's red bag, costs its coins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RedBagDialogsTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBagIsOpenedFromTheRoomsTipAndOneSentCostsItsCoins() throws Exception {
        long mei = server.register("13800000712", "Lucky", "https://example.invalid/lucky.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Lucky's bags");
        long me = server.register("13800000711", "Grab", "https://example.invalid/grab.png").uid;
        server.screens.setGold(me, 150);
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000712", mei)) {
            MainActivity main = ScreensServer.openMain("13800000711", "Grab");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Lucky's bags");

            // the owner's own device sends a bag of 100 coins in her room
            server.screens.setGold(mei, 100);
            long roomId = ((Number) server.rooms.room(mei).get("roomId")).longValue();
            post("redPacket/send", "uid=" + mei + "&roomId=" + roomId + "&packetType=1&amount=100");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenRedBagDialog);
            Dialog open = ShadowDialog.getLatestDialog();
            assertEquals("Lucky", ((TextView) open.findViewById(R.id.nick_text)).getText().toString());
            waitUntil(() -> open.findViewById(R.id.iv_open).hasOnClickListeners());
            open.findViewById(R.id.iv_open).performClick();
            // the answer's toast, not the close alone: the dialog also closes itself after 8 s of the wall clock
            waitUntil(() -> !open.isShowing() && ShadowToast.showedToast("20"));
            assertEquals(170.0, server.screens.gold(me), 0);

            ScreensServer.waitForGifts("Red bag");
            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            assertEquals(GiftDialog.class, panel.getClass());
            waitUntil(() -> findText(panel.getWindow().getDecorView(), "Red bag") != null);
            // a finger on the red bag, then on its send button, which shows in the place of the count and Send
            tap(findText(panel.getWindow().getDecorView(), "Red bag"));
            waitUntil(() -> panel.findViewById(R.id.btn_send_single).isShown());
            tap(panel.findViewById(R.id.btn_send_single));
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SendRedBagDialog);
            Dialog send = ShadowDialog.getLatestDialog();
            ((EditText) send.findViewById(R.id.et_amount)).setText("100");
            // the dialog sets its click listeners once its window is attached, and takes a tap only once its stream of
            // taps is subscribed, which show() does on an io thread (a tap before is dropped); no sign of it shows
            waitUntil(() -> send.findViewById(R.id.iv_send).hasOnClickListeners()
                    && ReflectionHelpers.<PublishSubject<?>>getField(send, "clickSubject").hasObservers());
            send.findViewById(R.id.iv_send).performClick();
            waitUntil(() -> !send.isShowing());
            assertEquals(70.0, server.screens.gold(me), 0);

            // a bag above the wallet's coins is not sent: the dialog offers the recharge
            SendRedBagDialog more = new SendRedBagDialog(room);
            more.show();
            ((EditText) more.findViewById(R.id.et_amount)).setText("500");
            waitUntil(() -> more.findViewById(R.id.iv_send).hasOnClickListeners()
                    && ReflectionHelpers.<PublishSubject<?>>getField(more, "clickSubject").hasObservers());
            more.findViewById(R.id.iv_send).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() != more);
            assertTrue(more.isShowing());
            assertEquals(70.0, server.screens.gold(me), 0);
        }
    }

    private static void post(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("voice.server") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        http.getInputStream().readAllBytes();
    }
}
