/*
 * A Robolectric test of the game tab's "who's playing" dialog. One user opens a home-party room
 * and switches it to a game; a second user likes them and opens MainActivity. On the game tab the
 * test waits for the guide, clicks it and checks the OnlineGameDialog it opens. The check covers
 * the row's layout, and both the avatar and the row's join text start AVRoomActivity for the first
 * user's room. laidOut gives the dialog's list a fixed size so its rows are created.
 */
package com.bralavan.melrevik.game.dialog;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.game.GameModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game tab's "who's playing": the followed users playing in their rooms; a player's avatar or Join the room enters one's room. */
@RunWith(RobolectricTestRunner.class)
public class OnlineGameDialogTest {

    /**
     * Starts the shared server once before the class's test.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aFollowedPlayerIsListedAndFound() {
        AppServer server = ScreensServer.get();
        long mei = ScreensServer.login("13900002271", "Mei");
        // The server's reply is a map; the room id is read as a Number, so an Integer or a Long
        // both convert.
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Game night").get("roomId")).longValue();
        await(GameModel.INSTANCE.switchRoomGame("1461227817776713818", roomId)); // Mei's room plays Gomoku
        ScreensServer.login("13900002272", "Lin");
        // The like makes the room owner one of the users the second user follows in this test.
        await(FansLikeModel.getInstance().likeUser(mei, true));
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(1).performClick(); // the game tab
        // Runs the pending tab switch, so the game fragment is attached before it is looked up by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        View games = main.getSupportFragmentManager().findFragmentByTag("GameHomeFragment").getView();
        View guide = games.findViewById(R.id.cl_guide);
        waitUntil(guide::isShown); // the page shows its players' guide once it has them
        guide.performClick();

        Dialog playing = ShadowDialog.getLatestDialog();
        // The guide must open an OnlineGameDialog, not some other dialog.
        assertEquals(OnlineGameDialog.class, playing.getClass());
        View list = playing.findViewById(R.id.recycler_view);
        // The list is measured and laid out again on each poll, so rows appear once the server's
        // players arrive.
        waitUntil(() -> findText(laidOut(list), "Playing Gomoku") != null);
        View row = findText(list, "Playing Gomoku");
        while (!(row.getParent() == list)) row = (View) row.getParent();
        // a row: the avatar, the game and nick beside it, Join the room at its end, all on the avatar's line
        View avatar = row.findViewById(R.id.cir_avatar), game = findText(row, "Playing Gomoku"), nick = findText(row, "Mei");
        View join = findText(row, playing.getContext().getString(R.string.p2p_find_him));
        // Each part ends before the next begins, left to right. Join's top is above the avatar's
        // bottom, so both sit on one line, and Join ends within the row.
        assertTrue(avatar.getRight() <= game.getLeft() && game.getRight() <= nick.getLeft() && nick.getRight() <= join.getLeft()
                && join.getTop() < avatar.getBottom() && join.getRight() <= row.getWidth());
        avatar.performClick(); // the player's avatar
        Intent room = ScreensServer.nextStarted(AVRoomActivity.class);
        // The room intent carries the owner's id as ROOM_UID; 0 is returned only when the extra is
        // missing.
        assertEquals(mei, room.getLongExtra("ROOM_UID", 0));
        // and the row's Join the room
        join.performClick();
        // The join text starts the same room.
        assertEquals(mei, ScreensServer.nextStarted(AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }

    /**
     * An exact 320 by 470 measure and layout; the list is returned so the call can sit inside
     * findText.
     */
    private static View laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }
}
