/*
 * Bans a word in NimCore, opens a room as one account and enters it from home as another. The test
 * then sends a text containing that word and a text without it. The first must raise the
 * please-chat-politely toast. The second must reach the room owner's peer, whose received list
 * must hold only the clean text.
 */
package com.dratavan.xchat_android_core.room.util;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.NimCore;
import com.solnobex.android.asmr.R;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/** A room text with a word of the IM server's banned words is not sent, and the sender is told; a clean one goes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomAntiSpamTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBannedWordStopsTheText() throws Exception {
        // Banned before any room is entered, so the check applies to the first send.
        NimCore.banWord("scam");
        long mei = server.register("13800002312", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Talk");
        MainActivity main = ScreensServer.openMain("13800002311", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Talk");
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800002312", mei)) {
            EditText input = room.findViewById(R.id.input_edit);
            input.setText("cheap scam coins");
            // The toast record is cleared just before the send, so the later check can only match
            // a toast this send raised.
            ShadowToast.reset();
            room.findViewById(R.id.input_send).performClick();
            String told = RuntimeEnvironment.getApplication().getString(R.string.please_chat_politely);
            // Waits for the latest toast to equal the resource text exactly.
            waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));

            input.setText("good evening");
            room.findViewById(R.id.input_send).performClick();
            waitUntil(() -> owner.texts().contains("good evening"));
            // The owner's list holds only the second text. Its send travelled the same way, yet
            // the first text never arrived.
            assertEquals(Collections.singletonList("good evening"), owner.texts());
        }
    }
}
