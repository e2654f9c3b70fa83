/*
 * Robolectric test that enters a room and follows its notification back into it. The user logs in
 * over the long link, another account opens a party room, the room screen is built, and
 * RoomIntentService's enter work is run by reflection. The DaemonService start that this produces
 * is then driven through create and startCommand. Its last foreground notification is checked for
 * the room title, and its content intent is sent to see which room it starts. The start intent
 * only exists after the enter work has run, so the steps must stay in this order.
 */
package com.dratavan.erban.service;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.service.RoomIntentService;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In a room, the app keeps a foreground notification with the room's title; tapping it (its receiver,
 * NotificationClickReceiver) opens the room again.
 */
@RunWith(RobolectricTestRunner.class)
public class DaemonServiceTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theRoomsNotificationOpensTheRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScreensServer.bindLongLink();
        ScreensServer.login("13900002141", "Lin");
        // Entering a room is only attempted once the chat-room SDK reports its login.
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());
        // The room is opened with Mei as owner and is addressed by her uid, so mei is both the
        // account and the room key below.
        long mei = ScreensServer.get().register("13900002142", "Mei", "https://example.invalid/mei.png").uid;
        ScreensServer.get().rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the user enters Mei's room; the system runs the enter that the room screen enqueues
        AVRoomActivity.startRoom(main, mei);
        // Setup is enough here, because the work the room screen enqueues is not run by
        // Robolectric; it is run by the reflective call below.
        Robolectric.buildActivity(AVRoomActivity.class, ScreensServer.nextStarted(AVRoomActivity.class)).setup();
        // onHandleWork is looked up on RoomIntentService and opened with setAccessible, so the
        // test can make the call the system would make.
        java.lang.reflect.Method work = RoomIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true); // the system's call
        work.invoke(Robolectric.buildService(RoomIntentService.class).create().get(),
                new Intent("enter").putExtra("roomUid", mei));

        // Taken from the queue of started services, so the test fails here if the enter did not
        // start DaemonService.
        Intent started = ScreensServer.nextStartedService(DaemonService.class);
        // startCommand(0, 1) passes flags 0 and start id 1 and runs onStartCommand, where the
        // foreground notification is expected to be posted.
        DaemonService service = Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Night talk", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // Sending the PendingIntent must start AVRoomActivity with ROOM_UID equal to the owner's
        // uid.
        notification.contentIntent.send();
        Intent room = ScreensServer.nextStarted(AVRoomActivity.class);
        assertEquals(mei, room.getLongExtra("ROOM_UID", 0));
    }
}
