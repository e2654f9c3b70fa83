package com.dratavan.erban.room.service;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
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
 * A user sends a text in a room, closes the room and enters it again from the home tab: the public screen lists
 * the earlier text once.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomReenterTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theEarlierMessagesShowOnceAfterEnteringAgain() {
        long mei = server.register("13800000062", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Echoes");
        MainActivity main = ScreensServer.openMain("13800000061", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Echoes");
        EditText input = room.findViewById(R.id.input_edit);
        input.setText("hello again");
        room.findViewById(R.id.input_send).performClick();
        waitUntil(() -> count(room.findViewById(R.id.message_view), "hello again") == 1);

        // the room's tasks have come: the bottom bar counts to the reward due now (its text is empty until they come)
        waitUntil(() -> "00:00".contentEquals(((TextView) room.findViewById(R.id.tv_reward_time)).getText()));
        room.findViewById(R.id.room_close).performClick();
        // the online-time reward not yet received is offered first; the user leaves anyway
        waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof RoomRewardCountdownDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        waitUntil(room::isFinishing);
        ScreensServer.runRoomJob("exit", mei);
        waitUntil(() -> !server.rooms.visitors(mei).contains(server.account("13800000061").uid));

        AVRoomActivity again = ScreensServer.enterFromHome(main, "Echoes");
        // the room's history has loaded (the messages kept from before were cleared on leaving); the user scrolls the
        // public screen up to its first message, above the room's notices that came after it
        androidx.recyclerview.widget.RecyclerView list = findList(again.findViewById(R.id.message_view));
        waitUntil(() -> {
            list.scrollToPosition(0);
            return count(list, "hello again") > 0
                    && AvRoomDataManager.get().getChatRoomMessages().stream().anyMatch(m -> "hello again".equals(m.getText()));
        });
        assertEquals(1, count(list, "hello again"));
    }

    private static androidx.recyclerview.widget.RecyclerView findList(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static int count(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        }
        int n = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), text);
            }
        }
        return n;
    }
}
