/*
 * Robolectric UI test of the gift panel's amount popup. With the room owner on the mic, the
 * listener opens the panel, picks the owner as receiver and picks the Heart gift. The listener
 * then selects 10 in the amount popup and sends. The server must record a single gift entry with
 * giftNum 10 and take 100 of the listener's 200 coins. The Peer stays connected as the owner for
 * the whole test and is closed by try-with-resources.
 */
package room.controller;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener picks a gift in the room's gift panel, taps the amount box, chooses 10 in its popup of amounts
 * (dialog_gift_number) and sends: the server records ten of the gift and takes ten times its price.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftAmountSendTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void anAmountChosenInThePopupIsSentThatManyTimes() throws Exception {
        long mei = server.register("13800000014", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Mei's tunes");
        long me = server.register("13800000013", "Lin", "https://example.invalid/lin.png").uid;
        server.screens.setGold(me, 200);
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000014", mei)) {
            owner.upMic(-1);
            MainActivity main = ScreensServer.openMain("13800000013", "Lin");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's tunes");
            waitUntil(() -> AvRoomDataManager.get().isRoomOwnerOnMic());
            ScreensServer.waitForGifts("Heart");

            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            android.view.ViewGroup receivers = panel.findViewById(R.id.avatar_list);
            // Two children: the entry for all mics, and the owner; child 1 is the owner.
            waitUntil(() -> receivers.getChildCount() == 2);
            receivers.getChildAt(1).findViewById(R.id.avatar_container).performClick();
            waitUntil(() -> findText(panel.getWindow().getDecorView(), "Heart") != null
                    && panel.findViewById(R.id.btn_send).isEnabled());
            ScreensServer.tapRow(panel.getWindow().getDecorView(), "Heart");
            // the amount box opens its popup of amounts; the user taps 10
            panel.findViewById(R.id.gift_number_layout).performClick();
            // A one-element array lets the polling lambda hand the found popup view out.
            View[] popup = new View[1];
            waitUntil(() -> {
                // WindowManagerGlobal keeps every added window view in its private mViews list;
                // the last one is the newest window, which should be the popup.
                List<View> windows = org.robolectric.util.ReflectionHelpers.getField(
                        android.view.WindowManagerGlobal.getInstance(), "mViews");
                popup[0] = windows.get(windows.size() - 1);
                // The popup is recognised by one of its amount entries being shown.
                return findText(popup[0], "1314") != null;
            });
            findText(popup[0], "10").performClick();
            TextView amount = panel.findViewById(R.id.gift_number_text);
            // Waits until the chosen amount shows in the panel before sending.
            waitUntil(() -> "10".contentEquals(amount.getText()));
            panel.findViewById(R.id.btn_send).performClick();
            waitUntil(() -> server.rooms.gifts(mei).size() == 1);
            assertEquals(10, server.rooms.gifts(mei).get(0).get("giftNum"));
            // Ten Hearts at 10 coins each: 200 − 10 × 10 = 100 coins left.
            waitUntil(() -> server.screens.gold(me) == 100);
        }
    }}
