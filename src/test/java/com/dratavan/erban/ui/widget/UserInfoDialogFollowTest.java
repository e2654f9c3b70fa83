package com.dratavan.erban.ui.widget;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media.MediaBrowserServiceCompat;

import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.audio.MusicService;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;

/**
 * The user card in a room: UserInfoDialog loads the member (user/get) and the follow state
 * (fans/islike), and its follow button follows the member on the server (fans/like).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoDialogFollowTest {

    private static final String PHONE = "13800000009";
    private static final String CODE = "135790";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        System.setProperty("voice.server", server.start());
        server.register(PHONE, "Lin", "https://example.invalid/lin.png");
        server.register("13800000010", "Wen", "https://example.invalid/wen.png");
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
    public void theCardShowsTheMemberAndFollowsThem() {
        logIn();
        long me = server.account(PHONE).uid;
        long wen = server.account("13800000010").uid;
        Map<String, Object> opened = server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        room.setType(RoomInfo.ROOM_TYPE_HOME_PARTY);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in my room

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInfoDialog card = new UserInfoDialog(host, wen, null, true);
        card.show();
        TextView nick = card.findViewById(R.id.tv_nick);
        waitUntil(() -> "Wen".contentEquals(nick.getText()) && card.findViewById(R.id.tv_follow).hasOnClickListeners());
        card.findViewById(R.id.tv_follow).performClick();

        List<Object> liked = new ArrayList<>();
        waitUntil(() -> {
            if (liked.isEmpty()) {
                FansLikeModel.getInstance().isLiked(me, wen).subscribe(ok -> liked.add(ok), liked::add);
            } else if (!Boolean.TRUE.equals(liked.get(0))) {
                liked.clear();
            }
            return !liked.isEmpty() && Boolean.TRUE.equals(liked.get(0));
        });
    }

    /** The start: the SDKs after the privacy terms, client/init, then the phone login. */
    private static void logIn() {
        List<Object> done = new ArrayList<>();
        ((VoiceApplication) RuntimeEnvironment.getApplication()).initAppSdks();
        Intent browse = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        MusicService music = Robolectric.buildService(MusicService.class, browse).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MusicService.class), music.onBind(browse));
        InitialModel.get().init(true).subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        done.clear();
        AuthModel.get().sendLoginCode(PHONE, "").subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        done.clear();
        AuthModel.get().smsCodeLogin(PHONE, CODE, null).subscribe(ok -> done.add(ok), done::add);
        waitUntil(() -> !done.isEmpty());
        assertEquals(server.account(PHONE).uid, AuthModel.get().getCurrentUid());
    }
}
