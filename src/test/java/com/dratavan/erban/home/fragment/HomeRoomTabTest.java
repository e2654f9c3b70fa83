/*
 * Drives the home page's party tab end to end. One user opens a room on the test server, and a
 * second user finds it under the tab. Tapping its row starts the room screen, and the entered room
 * id must equal the id the server returned. The follow tab then lists that room beside a
 * clear-history button, and clicking that button must remove both.
 */
package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's party tab lists another user's open room under its hot tab; tapping it enters the room,
 * which then shows in the follow tab's footprints until they are cleared there.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRoomTabTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void anOpenRoomFoundInThePartyTabIsEnteredAndLeavesAFootprint() {
        AppServer server = ScreensServer.get();
        long owner = server.register("13900001801", "Vic", "https://example.invalid/vic.png").uid;
        // The map returned by open holds the new room's id as a Number; longValue() turns it into
        // a long to compare with the room manager's id.
        long roomId = ((Number) server.rooms.open(owner, 3, "Night talk").get("roomId")).longValue();
        // The long link is bound and the chat-room SDK login is awaited before the tab is opened
        // and the room entered.
        ScreensServer.bindLongLink();
        ScreensServer.login("13900001802", "Wen");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        View screen = ScreensServer.homeTab(0, HomeRoomTabFragment.class);
        waitUntil(() -> findText(screen, "Night talk") != null);
        ScreensServer.tapRow(screen, "Night talk");
        ScreensServer.openRoomScreen(ScreensServer.nextStarted(AVRoomActivity.class));
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());

        // The same screen view is searched after the room is entered, so the Follow tab and its
        // footprints are read from the party tab's view.
        ScreensServer.tapRow(screen, "Follow");
        waitUntil(() -> findText(screen, "Clear history") != null && findText(screen, "Night talk") != null);
        findText(screen, "Clear history").performClick();
        waitUntil(() -> findText(screen, "Clear history") == null && findText(screen, "Night talk") == null);
    }
}
