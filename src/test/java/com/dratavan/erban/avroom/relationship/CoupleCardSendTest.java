/*
 * Drives the room screens end to end against the in-process app server. One registered user opens
 * a home-party room and takes a mic through a Peer, while a second user with 600 coins opens the
 * main screen and enters that room from home. The gift panel is opened, the owner is picked as
 * receiver, the relation tab is chosen, and the couple card is sent and confirmed. The test then
 * reads the server's courtship records and the sender's coin balance. Each waitUntil holds the
 * next step until state that arrives asynchronously has reached the UI or the server.
 */
package com.dratavan.erban.avroom.relationship;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.gift.data.GiftDataManager;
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
import appserver.AppServerCouples;
import appserver.ScreensServer;

/**
 * A listener sends a couple card from the room's gift panel (its relation tab) to the owner on the mic and confirms:
 * the card's price is taken from the listener's coins and the owner is courted (the owner's answer:
 * ReceiveCoupleCardDialogTest).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CoupleCardSendTest {

    /**
     * Set once in startServer before any test runs, and shared by the test through the class.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aCoupleCardIsSentFromTheGiftPanel() throws Exception {
        long mei = server.register("13800000301", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Mei's songs");
        long me = server.register("13800000302", "Lin", "https://example.invalid/lin.png").uid;
        // The sender starts with 600 coins; the final check expects 80 left, so the card costs 600
        // − 80 = 520 here.
        server.screens.setGold(me, 600);
        // The owner's Peer is closed by try-with-resources when the test ends, whether it passes
        // or fails.
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000301", mei)) {
            // Puts the owner on a mic, which the wait on isRoomOwnerOnMic then observes in the
            // client's room data before the panel is opened.
            owner.upMic(-1);
            MainActivity main = ScreensServer.openMain("13800000302", "Lin");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's songs");
            waitUntil(() -> AvRoomDataManager.get().isRoomOwnerOnMic());

            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            assertEquals(GiftDialog.class, panel.getClass());
            ViewGroup receivers = panel.findViewById(R.id.avatar_list);
            // The relation gift list must also be non-empty before the relation tab is opened.
            waitUntil(() -> receivers.getChildCount() == 2 // all mics, and the owner
                    && !GiftDataManager.getInstance().getRelationGiftList().isEmpty());
            // Index 1 is the second avatar, the owner after the all-mics entry at index 0.
            receivers.getChildAt(1).findViewById(R.id.avatar_container).performClick();
            ((ViewGroup) panel.findViewById(R.id.gift_indicator)).getChildAt(2).performClick(); // the relation tab
            waitUntil(() -> findText(panel.getWindow().getDecorView(), "Couple card") != null
                    && panel.findViewById(R.id.btn_send).isEnabled());
            View card = findText(panel.getWindow().getDecorView(), "Couple card");
            // The matched text view need not take clicks itself, so the loop climbs parents until
            // it reaches a clickable one, the card's item.
            while (!card.isClickable()) {
                card = (View) card.getParent();
            }
            card.performClick();
            panel.findViewById(R.id.btn_send).performClick();
            // The confirm dialog is found by its button text rather than by its class.
            String confirm = room.getString(R.string.text_i_confirm);
            waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm) != null);
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), confirm).performClick();

            // Waits until the server has recorded exactly one courtship to the owner, so get(0)
            // below is that one.
            waitUntil(() -> server.couples.courtshipsTo(mei).size() == 1);
            AppServerCouples.Courtship sent = server.couples.courtshipsTo(mei).get(0);
            assertEquals(me, sent.sender);
            // This is the same relationType that ReceiveCoupleCardDialogTest reads back from the
            // relation list.
            assertEquals(1, sent.relationType);
            // 600 minus the 520 price leaves 80; the delta of 0 demands an exact match.
            assertEquals(80.0, server.screens.gold(me), 0);
        }
    }
}
