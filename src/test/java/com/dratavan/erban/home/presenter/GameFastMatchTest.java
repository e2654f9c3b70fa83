package com.dratavan.erban.home.presenter;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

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
 * The game tab's game hall: a room that plays a game is listed and, tapped, is entered with its game loaded in
 * the room; a fast-match row names its game and puts the player in its queue.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GameFastMatchTest {

    private static final String GOMOKU = "1461227817776713818";
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aGameRoomFromTheGameHallLoadsItsGame() throws Exception {
        long owner = server.register("13800000091", "Kai", "https://example.invalid/kai.png").uid;
        long roomId = ((Number) server.rooms.open(owner, RoomInfo.ROOM_TYPE_GAME, "Gomoku night").get("roomId")).longValue();
        get("g/roomgame/mic?gameId=" + GOMOKU + "&roomId=" + roomId); // the owner's device picks the room's game
        MainActivity main = ScreensServer.openMain("13800000092", "Ren");
        View hall = gameHall(main);

        // the fast match: its row names the game, a tap queues the player
        waitUntil(() -> findText(hall.findViewById(R.id.recycler_view_match), "Gomoku") != null);
        clickable(findText(hall.findViewById(R.id.recycler_view_match), "Gomoku")).performClick();
        long me = server.account("13800000092").uid;
        waitUntil(() -> server.media.matching(GOMOKU).contains(me));

        // the room that plays the game
        waitUntil(() -> findText(hall.findViewById(R.id.recycler_view), "Gomoku night") != null);
        clickable(findText(hall.findViewById(R.id.recycler_view), "Gomoku night")).performClick();
        AVRoomActivity room = ScreensServer.roomScreen();
        ViewGroup game = room.findViewById(R.id.fl_web_view);
        waitUntil(() -> game.getChildCount() == 1);
        assertNotNull(server.media.sudCode(me));
    }

    /** Opens the game tab and its "Game room" page; returns the game hall's view. */
    public static View gameHall(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(1).performClick();
        Fragment[] home = new Fragment[1];
        waitUntil(() -> (home[0] = main.getSupportFragmentManager().findFragmentByTag("GameHomeFragment")) != null
                && home[0].getView() != null && findText(home[0].getView(), main.getString(R.string.game_room)) != null);
        clickable(findText(home[0].getView(), main.getString(R.string.game_room))).performClick();
        View[] hall = new View[1];
        waitUntil(() -> {
            for (Fragment page : home[0].getChildFragmentManager().getFragments()) {
                if (page instanceof com.bralavan.melrevik.game.fragment.GameRoomListFragment && page.isVisible()) hall[0] = page.getView();
            }
            return hall[0] != null;
        });
        return hall[0];
    }

    static View clickable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        return view;
    }

    private static void get(String path) throws java.io.IOException {
        new java.net.URL(System.getProperty("voice.server") + path).openStream().readAllBytes();
    }
}
