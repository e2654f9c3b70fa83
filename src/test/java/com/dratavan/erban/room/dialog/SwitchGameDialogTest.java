/*
 * Tests SwitchGameDialog on its own, hosted by a bare Application and Activity. The current room
 * is a hand-built game room numbered 900, owned by a signed-in user. The test waits for four games
 * to load, lays the list out at phone size and taps the third. The sheet must close, and the
 * server must record that game for room 900. findList searches the dialog's views depth first for
 * the list, and tearDown clears the current room so the shared data manager does not keep it.
 */
package com.dratavan.erban.room.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The game room's switch sheet lists the server's games; a tap switches the room to that game on
 * the server and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchGameDialogTest {

    @After
    public void tearDown() {
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void tappedGameBecomesTheRoomsGame() {
        AppServer server = ScreensServer.get();
        long owner = ScreensServer.login("13900000084", "Switcher");
        RoomInfo room = new RoomInfo();
        room.setType(RoomInfo.ROOM_TYPE_GAME);
        room.setUid(owner);
        room.setRoomId(900);
        AvRoomDataManager.get().setCurrentRoom(room);
        Activity roomScreen = Robolectric.buildActivity(Activity.class).setup().get();

        SwitchGameDialog sheet = new SwitchGameDialog(roomScreen);
        sheet.show();
        RecyclerView games = findList(sheet.getWindow().getDecorView());
        // Items load from the server after show(), so the adapter's count is polled until all four
        // are present.
        ScreensServer.waitUntil(() -> games.getAdapter().getItemCount() == 4);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create child views;
        // without this, getChildAt(2) would return null.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 1920);
        games.getChildAt(2).performClick();
        ScreensServer.waitUntil(() -> !sheet.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1851537001", server.media.roomGame(900));
        assertFalse(sheet.isShowing());
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
