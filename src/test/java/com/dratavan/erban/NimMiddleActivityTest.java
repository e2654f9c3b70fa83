/*
 * Builds a P2P custom IM message whose attachment is parsed from a room-opened JSON notice naming
 * the owner's uid. It wraps the message in a list under the NetEase notification extra and
 * launches NimMiddleActivity with it, as a tapped notification would. The activity must finish.
 * AVRoomActivity must be started for that owner, and MainActivity must be started as well.
 */
package com.dratavan.erban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import appserver.ScreensServer;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The IM's notification of a followed user's room opening, tapped: NimMiddleActivity opens the main
 * screen and that user's room.
 */
@RunWith(RobolectricTestRunner.class)
public class NimMiddleActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aRoomOpenedNotificationOpensMainAndTheRoom() {
        ScreensServer.login("13900002111", "Lin");
        // The owner is registered but not logged in, so the tapping user stays the one logged in
        // above.
        long owner = ScreensServer.get().register("13900002112", "Mei", "https://example.invalid/mei.png").uid;
        // The room must be open on the server for the room screen to be started for it.
        ScreensServer.get().rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        ScreensServer.bindMusicService(); // the room entry stops the player through its media browser

        // the message as the IM delivers it: the server's room-opened notice (first 6)
        String notice = "{\"first\":6,\"second\":61,\"data\":{\"uid\":" + owner
                + ",\"nick\":\"Mei\",\"avatar\":\"\",\"userVo\":{\"nick\":\"Mei\",\"avatar\":\"\"}}}";
        // The owner's uid serves both as the message's session id and as data.uid inside the
        // parsed notice.
        IMMessage message = MessageBuilder.createCustomMessage(String.valueOf(owner), SessionTypeEnum.P2P,
                new CustomAttachParser().parse(notice));
        // The extra holds a list of messages, here with the single notice.
        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(message);
        Intent tapped = new Intent(RuntimeEnvironment.getApplication(), NimMiddleActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages);
        NimMiddleActivity middle = Robolectric.buildActivity(NimMiddleActivity.class, tapped).setup().get();

        assertTrue(middle.isFinishing());
        // Both starts are checked: the room for the owner's uid, and the main screen beneath it.
        Intent room = ScreensServer.nextStarted(AVRoomActivity.class);
        assertEquals(owner, room.getLongExtra("ROOM_UID", 0));
        ScreensServer.nextStarted(MainActivity.class);
    }
}
