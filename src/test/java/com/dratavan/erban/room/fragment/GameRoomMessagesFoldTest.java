package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A player in a game room, whose public screen shows only the newest message, opens it and scrolls back to the
 * earlier one, then folds it again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameRoomMessagesFoldTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theMessagesOpenAndFold() {
        long kai = server.register("13800009551", "Kai", "https://example.invalid/kai.png").uid;
        server.rooms.open(kai, RoomInfo.ROOM_TYPE_GAME, "Fold night");
        MainActivity main = ScreensServer.openMain("13800009552", "Ren");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Fold night");
        View messages = room.findViewById(R.id.message_view);
        say(room, "first move");
        say(room, "second move");
        waitUntil(() -> findText(messages, "second move") != null && findText(messages, "first move") == null);

        View open = room.findViewById(R.id.iv_expend_msg_view);
        waitUntil(open::isShown);
        open.performClick();
        // opened, the list holds the earlier message too: the player scrolls back to it
        RecyclerView list = (RecyclerView) ((ViewGroup) messages).getChildAt(0);
        waitUntil(() -> {
            boolean seen = findText(messages, "first move") != null;
            if (!seen) {
                list.scrollBy(0, -40);
            }
            return seen && !open.isShown();
        });
        room.findViewById(R.id.iv_collapse_msg_view).performClick();
        waitUntil(() -> findText(messages, "first move") == null && findText(messages, "second move") != null
                && open.isShown());
    }

    /** Says text in the room from the input row that "Say something…" opens. */
    private static void say(AVRoomActivity room, String text) {
        EditText input = room.findViewById(R.id.input_edit);
        room.findViewById(R.id.tv_room_send_msg_input).performClick();
        waitUntil(input::isShown);
        input.setText(text);
        room.findViewById(R.id.input_send).performClick();
        waitUntil(() -> findText(room.findViewById(R.id.message_view), text) != null);
    }
}
