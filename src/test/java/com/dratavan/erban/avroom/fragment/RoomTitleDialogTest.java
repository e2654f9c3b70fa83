/*
 * Starts a local server, opens the owner's room and writes its introduction straight into the
 * server's room map, then enters that room from the home screen as a second account. It waits
 * until the header shows the owner's nick, clicks the announcement view and waits until the
 * fragment tagged "roomTitle" exists with a created view. Only then does it read the description
 * text.
 */
package com.dratavan.erban.avroom.fragment;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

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

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener taps the room's announcement: RoomTitleDialogFragment shows the room's introduction as the server
 * holds it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomTitleDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theAnnouncementShowsTheIntroduction() {
        long mei = server.register("13800000022", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Story hour");
        // Editing the server's room map directly sets the introduction without any update request
        // from the app.
        server.rooms.room(mei).put("introduction", "A story every night at nine"); // as the owner saved it
        MainActivity main = ScreensServer.openMain("13800000021", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Story hour");

        // the announcement opens only with the owner's profile held, which the room's header shows
        TextView owner = room.findViewById(R.id.room_owner_view).findViewById(R.id.room_title);
        // contentEquals compares against whatever CharSequence the TextView holds, spanned or
        // plain.
        waitUntil(() -> "Mei".contentEquals(owner.getText()));
        room.findViewById(R.id.room_announcement_view).performClick();
        // The tag finds the fragment as soon as it is added, but its view exists only once its
        // views are created, so both are awaited.
        waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("roomTitle") != null
                && room.getSupportFragmentManager().findFragmentByTag("roomTitle").getView() != null);
        TextView desc = room.getSupportFragmentManager().findFragmentByTag("roomTitle").getView().findViewById(R.id.tv_dialog_desc);
        assertEquals("A story every night at nine", desc.getText().toString());
    }
}
