package com.dratavan.xchat_android_core.room.manager;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Text typed into the room's input and sent with its send button, or with the keyboard's send action, goes over
 * the long link to the room: another member of the room receives it, and the sender's public screen shows it. The
 * input row is hidden until "Say something…" in the bottom bar opens it, and a send closes it again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomTextSendTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void typedTextReachesTheOtherMembers() throws Exception {
        long mei = server.register("13800000092", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Talk");
        MainActivity main = ScreensServer.openMain("13800000091", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Talk");
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000092", mei)) {
            EditText input = room.findViewById(R.id.input_edit);
            assertFalse(input.isShown());
            room.findViewById(R.id.tv_room_send_msg_input).performClick(); // Say something…
            waitUntil(input::isShown);
            input.setText("hello room");
            room.findViewById(R.id.input_send).performClick();
            waitUntil(() -> owner.texts().contains("hello room")
                    && findText(room.findViewById(R.id.message_view), "hello room") != null);
            waitUntil(() -> input.getText().length() == 0 && !input.isShown());

            room.findViewById(R.id.tv_room_send_msg_input).performClick();
            waitUntil(input::isShown);
            input.setText("good night");
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
            waitUntil(() -> owner.texts().contains("good night"));
            assertEquals(Arrays.asList("hello room", "good night"), owner.texts());
        }
    }
}
