/*
 * Builds MainActivity and pauses it. It then launches MiddleActivity with a VIEW intent on the
 * app's scheme that carries LinkedME LinkProperties, whose control parameters give a type and a
 * room owner's uid. MiddleActivity must already be finishing after setup. Resuming MainActivity
 * must then start AVRoomActivity for that owner.
 */
package com.dratavan.erban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.microquation.linkedme.android.util.LinkProperties;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A LinkedME deep link to a room: MiddleActivity takes the link's parameters and closes, and the main
 * screen, back on top, opens that room.
 */
@RunWith(RobolectricTestRunner.class)
public class MiddleActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aRoomLinkOpensTheRoom() {
        ScreensServer.login("13900002101", "Lin");
        // The owner is registered without logging in, so the viewer logged in just before stays
        // the current user.
        long owner = ScreensServer.get().register("13900002102", "Mei", "https://example.invalid/mei.png").uid;
        // The owner's room is opened on the server first, so the link points at a live room.
        ScreensServer.get().rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        ScreensServer.bindMusicService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing puts the main screen underneath; its resume below stands for it coming back on
        // top, which is when the room must open.
        main.pause();

        // as LinkedME hands a link to the activity of the app's link scheme
        LinkProperties link = new LinkProperties().setChannel("share")
                .addControlParameter("type", "1").addControlParameter("roomuid", String.valueOf(owner));
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("com.solnobex.android.asmr://open"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("lmLinkProperties", link);
        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
        // MiddleActivity must finish within setup, after taking the link's parameters.
        assertTrue(middle.isFinishing());

        main.resume();
        Intent room = ScreensServer.nextStarted(AVRoomActivity.class);
        // The default of 0 makes the check fail if the ROOM_UID extra is missing.
        assertEquals(owner, room.getLongExtra("ROOM_UID", 0));
    }
}
