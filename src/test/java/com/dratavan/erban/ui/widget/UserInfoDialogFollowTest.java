/*
 * Runs UserInfoDialog against an AppServer the class creates itself, instead of the shared
 * ScreensServer start. The server is started once, its address goes into voice.server, and two
 * accounts are registered. The test logs in, makes its own opened room the current room, shows the
 * card for the other member, taps follow once the card has loaded, and polls FansLikeModel until
 * the follow is reported. After each test the listed singletons are taken off EventBus.
 */
package com.dratavan.erban.ui.widget;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.erban.praise.FansLikeModel;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The user card in a room: UserInfoDialog loads the member (user/get) and the follow state
 * (fans/islike), and its follow button follows the member on the server (fans/like).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UserInfoDialogFollowTest {

    private static final String PHONE = "13800000009";
    /**
     * The same code is given to the server and used for logIn, so the two must match.
     */
    private static final String CODE = "135790";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        // Set in BeforeClass, so the address is in place before any test's app code runs.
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
        ScreensServer.logIn(server, PHONE, CODE);
        long me = server.account(PHONE).uid;
        long wen = server.account("13800000010").uid;
        Map<String, Object> opened = server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        // The current room is built locally from the opened room's uid, type and roomId; roomId
        // comes as an Object in the map and goes through Number.
        RoomInfo room = new RoomInfo();
        room.setUid(me);
        room.setType(RoomInfo.ROOM_TYPE_HOME_PARTY);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in my room

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserInfoDialog card = new UserInfoDialog(host, wen, null, true);
        card.show();
        TextView nick = card.findViewById(R.id.tv_nick);
        // Waiting for the click listener as well keeps the tap from landing before the card has
        // wired the button.
        waitUntil(() -> "Wen".contentEquals(nick.getText()) && card.findViewById(R.id.tv_follow).hasOnClickListeners());
        card.findViewById(R.id.tv_follow).performClick();

        List<Object> liked = new ArrayList<>();
        waitUntil(() -> {
            // A query is sent only while no answer is held; the answer is the Boolean, or on error
            // the Throwable, and either is stored in liked.
            if (liked.isEmpty()) {
                FansLikeModel.getInstance().isLiked(me, wen).subscribe(ok -> liked.add(ok), liked::add);
            } else if (!Boolean.TRUE.equals(liked.get(0))) {
                liked.clear();
            }
            return !liked.isEmpty() && Boolean.TRUE.equals(liked.get(0));
        });
    }
}
