package room.controller;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.gift.bean.GiftInfo;
import com.dratavan.xchat_android_core.room.queue.bean.MicMemberInfo;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.bralavan_chatroom.BralaVanRoomModel;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.activity.NotifyDialogQueue;
import app.login.LoginEventHandler;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener sends a gift to the owner on the mic: GiftSendPresenter sends it with
 * GiftModel.sendRoomGift (gift/v2/send) for the room it is in, the server records it in that room
 * and the gift panel hears of the success.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftSendPresenterTest {

    private static final String PHONE = "13800000011";
    private static final String CODE = "864213";
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new AppServer(CODE);
        System.setProperty("voice.server", server.start());
        server.register(PHONE, "Lin", "https://example.invalid/lin.png");
        server.register("13800000012", "Wen", "https://example.invalid/wen.png");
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
    public void aGiftToTheOwnerIsSentInTheRoom() {
        ScreensServer.logIn(server, PHONE, CODE);
        long me = server.account(PHONE).uid;
        long wen = server.account("13800000012").uid;
        Map<String, Object> opened = server.rooms.open(wen, RoomInfo.ROOM_TYPE_HOME_PARTY, "Wen's songs");
        RoomInfo room = new RoomInfo();
        room.setUid(wen);
        room.setType(RoomInfo.ROOM_TYPE_HOME_PARTY);
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in Wen's room

        GiftInfo rose = new GiftInfo();
        rose.setGiftId(7);
        MicMemberInfo owner = new MicMemberInfo();
        owner.setUid(wen);
        owner.setNick("Wen");
        List<String> heard = new ArrayList<>();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as GiftDialog calls it: no combo id, the panel's tab, not to the whole mic
        new GiftSendPresenter(host).onSendGiftBtnClick(rose, Collections.singletonList(owner), 2, null, 1, false,
                new GiftDialog.GiftActionCallback() {
                    @Override
                    public void onSuccess() {
                        heard.add("sent");
                    }

                    @Override
                    public void onFailure() {
                        heard.add("failed");
                    }
                });

        waitUntil(() -> !heard.isEmpty());
        assertEquals(Collections.singletonList("sent"), heard);
        List<Map<String, Object>> sent = server.rooms.gifts(wen);
        assertEquals(1, sent.size());
        assertEquals(me, sent.get(0).get("uid"));
        assertEquals(2, sent.get(0).get("giftNum"));
        assertEquals(Collections.singletonList(wen), sent.get(0).get("targetUids"));
    }
}
