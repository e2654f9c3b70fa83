/*
 * Runs its own AppServer, publishes the value start() returns as voice.server, and registers the
 * owner and the manager-to-be before any test. The test makes the second user a manager through
 * the chat-room model's markManagerList and lists the managers in RoomManagerListActivity. It then
 * removes the only manager there through the confirm dialog. The RecyclerView is measured and laid
 * out by hand, both before and after the data arrives, so its row exists as a child view. After
 * each test, three app singletons leave the default EventBus.
 */
package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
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
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The room owner makes a user a manager (the chat-room model's markManagerList: room/setManager),
 * RoomManagerListActivity lists the room's managers (room/manager/list), and removing one there
 * (room/unManager) takes the user off the server's list and the screen's.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomManagerListTest {

    private static final String PHONE = "13800000007";
    /**
     * The same code is given to the server and to logIn.
     */
    private static final String CODE = "246813";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        System.setProperty("voice.server", server.start());
        server.register(PHONE, "Lin", "https://example.invalid/lin.png");
        // The second account is the one made manager and then removed.
        server.register("13800000008", "Wen", "https://example.invalid/wen.png");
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
    public void theOwnerSetsAndRemovesAManager() {
        ScreensServer.logIn(server, PHONE, CODE);
        long me = server.account(PHONE).uid;
        long wen = server.account("13800000008").uid;
        Map<String, Object> opened = server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        // The type is set on this RoomInfo as well as the uid and room id.
        room.setType(RoomInfo.ROOM_TYPE_HOME_PARTY);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in my room

        // One list takes either the success value or the error, so the wait on non-empty covers
        // both outcomes; an error then fails the equals below.
        List<Object> done = new ArrayList<>();
        ChatRoomManager.getModel().markManagerList(room.getRoomId(), String.valueOf(wen), true)
                .subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        assertEquals("success", done.get(0));
        // The server lists managers by the owner's uid; it must hold exactly that one user.
        assertEquals(Collections.singletonList(wen), server.rooms.managers(me));

        RoomManagerListActivity activity = Robolectric.buildActivity(RoomManagerListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomManagerListActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // measure(0, 0) passes an unspecified spec; layout then gives the list real bounds so rows
        // can be created.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The list is measured and laid out again once the adapter holds the row, so child 0
        // exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Wen", ((TextView) list.getChildAt(0).findViewById(R.id.nick)).getText().toString());
        list.getChildAt(0).findViewById(R.id.remove_opration).performClick();
        // Runs the posted work so the confirm dialog is showing before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's confirm button is found by the platform's OK text.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(android.R.string.ok)).performClick();

        // Removal must empty both the server's list and the adapter.
        waitUntil(() -> server.rooms.managers(me).isEmpty() && list.getAdapter().getItemCount() == 0);
    }
}
