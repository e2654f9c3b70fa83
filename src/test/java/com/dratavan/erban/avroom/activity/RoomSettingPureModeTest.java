/*
 * Exercises RoomSettingActivity's pure-mode and audio-quality switches against one local AppServer
 * that both tests share. The class-level server is built with the login code, published through
 * the voice.server property and stopped after the last test, and the @After hook takes app
 * singletons off the default EventBus between tests. Each test logs in, opens a room on the
 * server, installs a hand-built RoomInfo with that room's uid, type and roomId as the current
 * room, and only then builds the activity. The first test confirms pure mode; the second starts
 * from a high-quality room and checks when a confirm dialog comes up.
 */
package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.dratavan.erban.ui.pay.ChargeActivityTest;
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The room owner turns pure mode on in RoomSettingActivity: after the confirm dialog the
 * RoomSettingPresenter saves it with room/update, the server's room keeps it and the app's room and
 * the switch show it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSettingPureModeTest {

    /**
     * Account of the first test; the second registers its own, so each test owns a different room
     * on the shared server.
     */
    private static final String PHONE = "13800000006";
    private static final String CODE = "531864";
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
        // EventBus register throws on a subscriber already registered, so these must be removed
        // before the next test's application starts.
        for (Object subscriber : new Object[]{BralaVanRoomModel.getInstance(), LoginEventHandler.INSTANCE,
                NotifyDialogQueue.getInstance()}) {
            if (EventBus.getDefault().isRegistered(subscriber)) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    @Test
    public void theOwnerTurnsPureModeOn() {
        ScreensServer.logIn(server, PHONE, CODE);
        long me = server.account(PHONE).uid;
        Map<String, Object> opened = server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        room.setType(RoomInfo.ROOM_TYPE_HOME_PARTY);
        // The value is typed Object; Number.longValue copes with either Integer or Long.
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in my room

        // setup() runs create, start and resume, so the current room set above must already be in
        // place.
        RoomSettingActivity activity = Robolectric.buildActivity(RoomSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomSettingActivity.class)).setup().get();
        View pureMode = activity.findViewById(R.id.switch_room_pure_mode);
        pureMode.performClick();
        // Runs the click's posted work under paused looper mode, so the confirm dialog is showing
        // before its OK is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(android.R.string.ok)).performClick();

        // Polls both ends: the server map must hold the flag and the switch must be selected once
        // the app has the answer.
        waitUntil(() -> Boolean.TRUE.equals(server.rooms.room(me).get("isPureMode")) && pureMode.isSelected());
        // The app's room data must report pure mode as well, not only the view.
        assertTrue(AvRoomDataManager.get().isOpenPureMode());
    }

    /**
     * The owner of a room already on high audio quality opens its settings: the quality switch shows on and no
     * confirm comes up by itself; turned off and on again by touches, the switch asks its confirm.
     */
    @Test
    public void aHighQualityRoomsSettingsOpenWithoutAConfirm() {
        server.register("13800000016", "Joan", "https://example.invalid/joan.png");
        ScreensServer.logIn(server, "13800000016", CODE);
        long me = server.account("13800000016").uid;
        Map<String, Object> opened = server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Clear talk");
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        room.setType(RoomInfo.ROOM_TYPE_HOME_PARTY);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        room.setAudioQuality(2); // high quality
        AvRoomDataManager.get().setCurrentRoom(room); // in my room

        RoomSettingActivity activity = Robolectric.buildActivity(RoomSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RoomSettingActivity.class)).setup().get();
        // Idling first lets any dialog posted during setup show, so the null check below cannot
        // pass merely because posted work had not run yet.
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton quality = activity.findViewById(R.id.switch_audio);
        assertTrue(quality.isChecked());
        // Robolectric clears its dialog tracking between tests, so null here means no dialog was
        // shown during this test.
        assertNull(ShadowDialog.getLatestDialog());

        ChargeActivityTest.tap(quality); // off
        ChargeActivityTest.tap(quality); // on again
        assertTrue(quality.isChecked());
        // Turning the switch back on by touch is what must bring up the confirm, unlike the
        // checked state the settings opened with.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
