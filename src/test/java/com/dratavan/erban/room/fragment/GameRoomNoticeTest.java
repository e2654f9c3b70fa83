package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.PixelFormat;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
 * A player taps the game room's Notice: the room's introduction shows as the server holds it, on a background of its
 * own, not on the dimmed room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameRoomNoticeTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theNoticeShowsTheIntroduction() {
        long kai = server.register("13800009561", "Kai", "https://example.invalid/kai.png").uid;
        server.rooms.open(kai, RoomInfo.ROOM_TYPE_GAME, "Gomoku hall");
        server.rooms.room(kai).put("introduction", "Five in a row wins"); // as the owner saved it
        MainActivity main = ScreensServer.openMain("13800009562", "Ren");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Gomoku hall");

        // the notice opens only with the owner's profile held, which the room's header shows
        TextView owner = room.findViewById(R.id.room_owner_view).findViewById(R.id.room_title);
        waitUntil(() -> "Kai".contentEquals(owner.getText()));
        String notice = room.getString(R.string.room_screen_notice);
        waitUntil(() -> findText(room.getWindow().getDecorView(), notice) != null);
        findText(room.getWindow().getDecorView(), notice).performClick();
        Fragment[] title = new Fragment[1];
        waitUntil(() -> (title[0] = room.getSupportFragmentManager().findFragmentByTag("roomTitle")) != null
                && title[0].getView() != null);
        TextView desc = title[0].getView().findViewById(R.id.tv_dialog_desc);
        assertEquals("Five in a row wins", desc.getText().toString());
        assertEquals(PixelFormat.OPAQUE, title[0].getView().getBackground().getOpacity());
    }
}
