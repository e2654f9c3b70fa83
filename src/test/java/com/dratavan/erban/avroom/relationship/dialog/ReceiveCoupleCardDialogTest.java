/*
 * Checks the receiving side of a couple card. The room owner logs in and enters her own room, and
 * a second user's Peer posts relationGift/send straight to the server. The client must then show
 * ReceiveCoupleCardDialog naming the sender. Tapping agree must be followed by a custom room
 * message, which the Peer waits for, and by a relation entry for the pair on the server.
 */
package com.dratavan.erban.avroom.relationship.dialog;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A user in a room is sent a couple card (relationGift/send): the card's dialog comes up in the room, naming its
 * sender, and the user accepts it: the two are a couple and the room is told.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReceiveCoupleCardDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theReceiverAcceptsACoupleCard() throws Exception {
        long ivy = server.register("13800000303", "Ivy", "https://example.invalid/ivy.png").uid;
        server.rooms.open(ivy, RoomInfo.ROOM_TYPE_HOME_PARTY, "Ivy's room");
        long tom = server.register("13800000304", "Tom", "https://example.invalid/tom.png").uid;
        // Gives the sender coins to pay for the card sent below.
        server.screens.setGold(tom, 600);
        // The suitor's Peer joins the owner's room and is closed when the block ends.
        try (ScreensServer.Peer suitor = new ScreensServer.Peer("13800000304", ivy)) {
            MainActivity main = ScreensServer.openMain("13800000303", "Ivy");
            ScreensServer.enterFromHome(main, "Ivy's room");
            // Sent by the Peer alone, so the suitor needs no screens; the receiver's client learns
            // of the card only through the server.
            suitor.call("POST", "relationGift/send", "uid", String.valueOf(tom), "targetUids", String.valueOf(ivy),
                    "roomUid", String.valueOf(ivy), "giftId", "501", "giftNum", "1", "sendType", "1", "giftSource", "1");

            // getLatestDialog returns the most recent dialog, so this wait holds only while the
            // card's dialog is the newest one.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ReceiveCoupleCardDialog);
            Dialog card = ShadowDialog.getLatestDialog();
            assertEquals("Tom sent you a couple card",
                    ((android.widget.TextView) card.findViewById(R.id.tv_tips_couple_card_received)).getText().toString());
            card.findViewById(R.id.iv_couple_card_received_agree).performClick();

            // the two are a couple, and the room is told
            suitor.waitForCustom(m -> m.contains("\"second\":204"));
            // Numbers in the returned maps are compared as Double, hence the cast of the uid to
            // double and the 1.0 below.
            List<?> relations = (List<?>) suitor.call("GET", "lover/record/relation/list", "uid", String.valueOf(tom));
            assertEquals(1, relations.size());
            // The relation points back at the room owner who accepted.
            assertEquals((double) ivy, ((Map<?, ?>) relations.get(0)).get("relationUid"));
            assertEquals(1.0, ((Map<?, ?>) relations.get(0)).get("relationType"));
        }
    }
}
