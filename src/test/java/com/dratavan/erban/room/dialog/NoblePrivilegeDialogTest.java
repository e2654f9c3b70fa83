/*
 * A member with no noble rank opens the input in another member's room and reads the background
 * colours of the Normal and Barrage choices. The member picks Barrage and the test checks that the
 * two looks swapped. The member then sends a text. Instead of a send, a NoblePrivilegeDialog must
 * show the duke's privileges and list the noble barrage, and the room's long-link texts must not
 * hold the message.
 */
package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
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
 * A member without a noble rank picks the room input's noble barrage, which then looks chosen as Normal did, and
 * sends: nothing is sent, the noble privileges of the rank it needs (the duke, new/noble/get) show instead.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoblePrivilegeDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBarrageWithoutRankShowsTheDukesPrivileges() {
        long mei = server.register("13800000172", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Nobles").get("roomId")).longValue();
        // The viewer is a different account from the room's owner, and nothing here gives it a
        // noble rank.
        MainActivity main = ScreensServer.openMain("13800000171", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Nobles");

        room.findViewById(R.id.tv_room_send_msg_input).performClick();
        View choices = room.findViewById(R.id.room_noble_text_layout);
        View normal = choices.findViewById(R.id.tv_normal), barrage = choices.findViewById(R.id.tv_barrage);
        // Before any click, Normal shows the chosen look and Barrage the plain one; they must
        // differ, or the swap checked below would prove nothing.
        int chosen = look(normal), plain = look(barrage);
        assertNotEquals(chosen, plain);
        barrage.performClick();
        assertEquals(chosen, look(barrage));
        assertEquals(plain, look(normal));
        ((EditText) room.findViewById(R.id.input_edit)).setText("hear me all");
        room.findViewById(R.id.input_send).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof NoblePrivilegeDialog);
        Dialog privileges = ShadowDialog.getLatestDialog();
        waitUntil(() -> "Duke privileges".contentEquals(((TextView) privileges.findViewById(R.id.tv_title)).getText())
                && findText(privileges.findViewById(R.id.recycler_view), room.getString(R.string.noble_barrage)) != null);
        // The privileges dialog appears in place of sending, so the room's text log must not
        // contain the message.
        assertFalse(server.longLink.texts(roomId).contains("hear me all"));
    }

    /** The colour a choice of the message kind shows now. */
    private static int look(View choice) {
        // getCurrent() returns the drawable for the view's present state, as a state-list
        // background gives; the cast expects a GradientDrawable with a colour list.
        return ((GradientDrawable) choice.getBackground().getCurrent()).getColor().getDefaultColor();
    }
}
