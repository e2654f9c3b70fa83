package com.dratavan.erban.room.helper;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.MusicService;

import androidx.media.MediaBrowserServiceCompat;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import org.greenrobot.eventbus.EventBus;

/**
 * Entering another user's room from a list: EnterRoomHelper reads the room (room/get), enters it
 * (room/getV2), keeps it as the room being entered and opens AVRoomActivity for its owner. Opening
 * my own room: OpenRoomHelper finds no room (room/get) and opens one (room/openV2), which it
 * keeps as the room being entered.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomEntryTest {

    private static final String PHONE = "13800000002";
    private static final String CODE = "135790";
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

    /**
     * Each test gets a new VoiceApplication in the same process, whose onCreate registers the app's
     * singletons on the one EventBus again: they leave it after each test.
     */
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
    public void enteringARoomOpensTheRoomScreenWithTheServersRoom() {
        long owner = server.register("13800000003", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        logIn();

        new EnterRoomHelper(RuntimeEnvironment.getApplication(), null).enterRoomById(owner);

        Intent room = waitForNext(AVRoomActivity.class);
        assertEquals(owner, room.getLongExtra("ROOM_UID", 0));
        RoomInfo entered = AvRoomDataManager.get().getTempRoom();
        assertNotNull(entered);
        assertEquals("Night talk", entered.getTitle());
        assertEquals(((Number) server.rooms.room(owner).get("roomId")).longValue(), entered.getRoomId());
    }

    @Test
    public void openingMyRoomMakesItOnTheServer() {
        logIn();
        long me = server.account(PHONE).uid;

        new OpenRoomHelper(RuntimeEnvironment.getApplication(), null).checkCertificationQuietly();

        waitUntil(() -> AvRoomDataManager.get().getTempRoom() != null && AvRoomDataManager.get().getTempRoom().getUid() == me
                && AvRoomDataManager.get().getTempRoom().isValid());
        assertNotNull(server.rooms.room(me));
        assertEquals(((Number) server.rooms.room(me).get("roomId")).longValue(),
                AvRoomDataManager.get().getTempRoom().getRoomId());
    }

    /** The start: the SDKs after the privacy terms, client/init, then the phone login, so that the requests carry the user's uid and ticket. */
    private static void logIn() {
        List<Object> done = new ArrayList<>();
        ((VoiceApplication) RuntimeEnvironment.getApplication()).initAppSdks(); // the privacy terms accepted
        // the app's music service, which the room entry stops through its media browser
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        MusicService music = Robolectric.buildService(MusicService.class, browse).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), music.onBind(browse));
        InitialModel.get().init(true).subscribe(ok -> done.add(ok), done::add); // the splash's client/init
        waitUntil(() -> !done.isEmpty());
        done.clear();
        AuthModel.get().sendLoginCode(PHONE, "").subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        done.clear();
        AuthModel.get().smsCodeLogin(PHONE, CODE, null).subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        assertEquals(server.account(PHONE).uid, AuthModel.get().getCurrentUid());
    }

    private static Intent waitForNext(Class<?> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            found[0] = intent;
            return intent != null;
        });
        return found[0];
    }
}
