/*
 * Starts its own AppServer with a fixed code, publishes the value start() returns as the
 * voice.server property, and registers the owner before any test. One test saves an announcement
 * through the edit screen and checks it in three places: the server's room, the result intent, and
 * the current room. Another test checks the field's 500-character cut and counter. Under paused
 * looper mode, main-thread tasks run only when the looper is idled. After each test, three app
 * singletons are taken off the default EventBus.
 */
package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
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

import java.util.Collections;
import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The room owner edits the announcement: RoomTitleEditActivity saves it through
 * RoomAnnouncementPresenter (room/update), the server's room carries it and the screen hands the
 * updated room back to the room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomAnnouncementTest {

    private static final String PHONE = "13800000004";
    /**
     * The same code is handed to the server and to logIn for PHONE.
     */
    private static final String CODE = "975310";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        // Set before any test builds an activity.
        System.setProperty("voice.server", server.start());
        server.register(PHONE, "Lin", "https://example.invalid/lin.png");
    }

    @AfterClass
    public static void stopServer() {
        // Stops the class's server once, after every test.
        server.stop();
    }

    /** Each test's new VoiceApplication registers the app's singletons on the one EventBus again. */
    @After
    public void leaveTheEventBus() {
        // Each subscriber is checked first, so only subscribers that are registered get removed.
        for (Object subscriber : new Object[]{BralaVanRoomModel.getInstance(), LoginEventHandler.INSTANCE,
                NotifyDialogQueue.getInstance()}) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    @Test
    public void theOwnersAnnouncementIsSavedOnTheServer() {
        ScreensServer.logIn(server, PHONE, CODE);
        long me = server.account(PHONE).uid;
        // Only roomId is read from the map that open returns.
        Map<String, Object> opened = server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        // A local RoomInfo with the owner's uid and the server's room id; the save applies to
        // whatever room is current.
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in my room

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), RoomTitleEditActivity.class)
                .putExtra("desc", "");
        // The empty desc extra starts the field blank.
        RoomTitleEditActivity activity = Robolectric.buildActivity(RoomTitleEditActivity.class, edit).setup().get();
        ((EditText) activity.findViewById(R.id.et_desc)).setText("  Songs at nine  ");
        // The complete button is found by its label text from resources.
        findText(activity.getWindow().getDecorView(), activity.getString(R.string.complete)).performClick();

        waitUntil(activity::isFinishing);
        // The leading and trailing spaces are gone: "  Songs at nine  " is stored as "Songs at
        // nine".
        assertEquals("Songs at nine", server.rooms.room(me).get("introduction"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the updated room as a serialized RoomInfo under room_info.
        RoomInfo saved = (RoomInfo) shadowOf(activity).getResultIntent().getSerializableExtra("room_info");
        assertEquals("Songs at nine", saved.getIntroduction());
        // The current room held by AvRoomDataManager carries the new text too.
        assertEquals("Songs at nine", AvRoomDataManager.get().getCurrentRoom().getIntroduction());
    }

    /** An announcement pasted past the 500 characters the field takes is cut to 500, and its counter says 500/500. */
    @Test
    public void aLongerAnnouncementIsCutTo500AndCountedSo() {
        // No login here; only the field and its counter are exercised.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), RoomTitleEditActivity.class)
                .putExtra("desc", "");
        RoomTitleEditActivity activity = Robolectric.buildActivity(RoomTitleEditActivity.class, edit).setup().get();
        EditText input = activity.findViewById(R.id.et_desc);
        // Each copy is 27 characters, and 20 × 27 gives the count.
        input.setText(String.join("", Collections.nCopies(20, "Songs at nine every night. "))); // 540 characters

        // The field keeps the first 500 and drops the other 40.
        assertEquals(500, input.length());
        assertEquals("500/500", ((TextView) activity.findViewById(R.id.tvDescLength)).getText().toString());
    }
}
