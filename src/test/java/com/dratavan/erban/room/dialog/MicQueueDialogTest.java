package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.AppChatRoomMember;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
import com.dratavan.xchat_android_core.user.bean.UserInfo;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener in a queued-mic room joins the mic queue from MicQueueDialog (room/queue): the queue
 * that the dialog then lists (room/queue/list) holds the user, and the dialog shows the count and
 * keeps the user queued.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MicQueueDialogTest {

    private static final String PHONE = "13800000005";
    private static final String CODE = "864200";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        System.setProperty("voice.server", server.start());
        server.register(PHONE, "Lin", "https://example.invalid/lin.png");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Each test's new VoiceApplication registers the app's singletons on the one EventBus again. */
    @After
    public void leaveTheEventBus() {
        for (Object subscriber : new Object[]{BralaVanRoomModel.getInstance(), LoginEventHandler.INSTANCE,
                NotifyDialogQueue.getInstance()}) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    @Test
    public void joiningTheQueueListsMeInTheRoomsQueue() {
        ScreensServer.logIn(server, PHONE, CODE);
        long me = server.account(PHONE).uid;
        long owner = server.register("13800000006", "Mei", "https://example.invalid/mei.png").uid;
        Map<String, Object> opened = server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Queue night");
        RoomInfo room = new RoomInfo();
        room.setUid(owner);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in Mei's room
        UserInfo mine = new UserInfo();
        mine.setUid(me);
        mine.setNick("Lin");
        // the member that the room's enter notification recorded for me
        AvRoomDataManager.get().getRoomMemberMap().put(String.valueOf(me), AppChatRoomMember.convert(mine));

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MicQueueDialog dialog = new MicQueueDialog(host);
        dialog.show();
        // the join button shows its word once the room's queue has loaded (found by its word: the queue lists'
        // empty views, inside the dialog's refresh layout, hold views with the dialog's ids)
        View root = dialog.getWindow().getDecorView();
        String join = host.getString(R.string.now_join);
        waitUntil(() -> findText(root, join) != null);
        findText(root, join).performClick();

        String one = host.getString(R.string.wait_join_number, 1);
        waitUntil(() -> findText(root, one) != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AvRoomDataManager.get().myIsInQueue);
        assertEquals(one, findText(root, one).getText().toString());
    }
}
