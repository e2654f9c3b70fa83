/*
 * Follows a gift across two clients. A second member joins the owner's room as a peer and spends
 * gold on a gift to the viewer. The viewer's latest-gift line must name the gift. The
 * received-gift entry must open a log listing both the gift and its sender, and the sender's gold
 * must end at zero.
 */
package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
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

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Another member sends the user a gift in the room: the room's gift message reaches the user's room screen, which
 * shows the latest gift, and the received-gifts log lists it with its sender.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReceivedGiftDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aGiftFromAnotherMemberIsLogged() throws Exception {
        long mei = server.register("13800000052", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Gift night");
        long wen = server.register("13800000053", "Wen", "https://example.invalid/wen.png").uid;
        // The sender starts with exactly 100 gold, so ending at 0 means the one gift cost all 100.
        server.screens.setGold(wen, 100);
        MainActivity main = ScreensServer.openMain("13800000051", "Lin");
        long me = server.account("13800000051").uid;
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Gift night");
        // Try-with-resources closes the peer's connection when the block ends, even if an
        // assertion fails.
        try (ScreensServer.Peer other = new ScreensServer.Peer("13800000053", mei)) {
            other.sendGift(20, 1, me); // a crown, from Wen's app
            TextView latest = room.findViewById(R.id.tv_expand_msg_gift);
            waitUntil(() -> latest.getText().toString().contains("Crown"));

            room.findViewById(R.id.tv_received_gift_msg).performClick();
            // The log is taken as the latest dialog straight after the click, with no wait, so the
            // click must have shown it by then.
            Dialog log = ShadowDialog.getLatestDialog();
            waitUntil(() -> findText(log.getWindow().getDecorView(), "Crown") != null);
            assertNotNull(findText(log.getWindow().getDecorView(), "Wen"));
            assertEquals(0.0, server.screens.gold(wen), 0);
        }
    }
}
