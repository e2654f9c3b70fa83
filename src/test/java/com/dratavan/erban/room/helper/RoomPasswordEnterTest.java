/*
 * Mei's party room is opened on the server and given a password stored through DesCipher.encrypt.
 * The app, signed in as Lin, finds the room's title on the home tab and clicks its nearest
 * clickable ancestor. A wrong password must bring the server's refusal toast. A second click opens
 * a new dialog, and the right password must land Lin in that same room.
 */
package com.dratavan.erban.room.helper;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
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
import crypto.DesCipher;

/**
 * A locked room asks for its password: tapping it on the home tab opens the password dialog; a wrong password
 * gets the server's refusal (room/getV2), the right one enters the room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomPasswordEnterTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aLockedRoomAsksForItsPassword() {
        long mei = server.register("13800000024", "Mei", "https://example.invalid/mei.png").uid;
        // open returns the room's map, and its roomId is kept for the final comparison.
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Private talk").get("roomId")).longValue();
        server.rooms.room(mei).put("roomPwd", DesCipher.encrypt("1357")); // as the owner's settings saved it
        MainActivity main = ScreensServer.openMain("13800000023", "Lin");

        waitUntil(() -> findText(main.getWindow().getDecorView(), "Private talk") != null);
        View row = findText(main.getWindow().getDecorView(), "Private talk");
        // The title text itself is not clickable, so the loop climbs to the first ancestor that
        // handles the click.
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        // The wait is for a dialog holding the et_content input, not just any dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_content)).setText("0000");
        password.findViewById(R.id.btn_ok).performClick();
        // The wait passes only once the server's refusal has reached the user as this toast text.
        waitUntil(() -> ShadowToast.showedToast("wrong room password"));

        // The same row is clicked again to open a fresh dialog.
        row.performClick();
        // The dialog must differ from the first one, or the wait would pass on the stale dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != password && ShadowDialog.getLatestDialog().findViewById(R.id.et_content) != null);
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.et_content)).setText("1357");
        again.findViewById(R.id.btn_ok).performClick();
        ScreensServer.roomScreen();
        // Entering the room sets the room id, and it must equal the id of the room opened above.
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());
    }
}
