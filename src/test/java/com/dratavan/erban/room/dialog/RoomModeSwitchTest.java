/*
 * The owner switches the room to game mode by picking the mode row in the more menu and confirming
 * with OK. The test waits for the app to report game mode, one child in the web-view container and
 * a GameRoomFragment in the main container. It then checks that the server stores type 7. Next it
 * opens the game list from the game title, lays the list out and taps the second entry. Finally it
 * waits for the current room's game id to become the expected one. The tap helper works as in
 * RoomMicTimerTest.
 */
package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.fragment.GameRoomFragment;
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
import appserver.ScreensServer;

/**
 * The owner switches the room to a game room from the "more" menu (room/mic/edit): the room tells its members,
 * the room screen becomes a game room with its game loaded; another game picked from the game's title
 * (g/roomgame/mic) is loaded in its place.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomModeSwitchTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerTurnsTheRoomIntoAGameRoom() {
        long me = server.register("13800000096", "Ada", "https://example.invalid/ada.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Mode night");
        MainActivity main = ScreensServer.openMain("13800000096", "Ada");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Mode night");

        room.findViewById(R.id.icon_room_more_operation).performClick(); // its mode row, for the owner
        tap(ShadowDialog.getLatestDialog(), room.getString(R.string.room_switch_to_game_mode));
        // This tap targets a new latest dialog, the confirmation that the first tap opened.
        tap(ShadowDialog.getLatestDialog(), room.getString(android.R.string.ok));
        ViewGroup game = room.findViewById(R.id.fl_web_view);
        waitUntil(() -> AvRoomDataManager.get().isGameMode() && game.getChildCount() == 1
                && room.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof GameRoomFragment);
        assertEquals(7, server.rooms.room(me).get("type"));

        room.findViewById(R.id.tv_game_type).performClick();
        RecyclerView games = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_game);
        waitUntil(() -> games.getAdapter().getItemCount() > 1);
        // A RecyclerView creates its item views only during layout, so getChildAt(1) would be null
        // without this step.
        ScreensServer.layOut(games);
        games.getChildAt(1).performClick(); // the second game, Ludo
        // The new game id reaches the current room info asynchronously, so it is polled.
        waitUntil(() -> "1461228379255603251".equals(AvRoomDataManager.get().mCurrentRoomInfo.getRoomGameInfo().getGameId()));
    }

    private static void tap(Dialog dialog, String text) {
        waitUntil(() -> findText(dialog.getWindow().getDecorView(), text) != null);
        View item = findText(dialog.getWindow().getDecorView(), text);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }
}
