package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import crypto.DesCipher;
import appserver.ScreensServer;

/**
 * The owner, in the room, opens the room settings from the "more" menu and locks the room: the lock asks for a
 * password (BaseInputDialog), which RoomSettingActivity saves with room/update; the server's room keeps it, and
 * room/getV2 then asks other users for it. The room's update reaches the owner's screens (the settings show the
 * password, the room's header the lock) and the members. A tap on the password shown changes it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSettingLockTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerLocksTheRoomWithAPassword() throws Exception {
        long me = server.register("13800000031", "Lin", "https://example.invalid/lin.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Locked talk");
        server.register("13800000291", "Wen", "https://example.invalid/wen.png");
        try (ScreensServer.Peer member = new ScreensServer.Peer("13800000291", me)) {
            MainActivity main = ScreensServer.openMain("13800000031", "Lin");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Locked talk");
            RoomSettingActivity settings = ScreensServer.openRoomSetting(room);
            assertTrue(settings.findViewById(R.id.iv_room_lock).isShown());
            assertFalse(room.findViewById(R.id.iv_room_lock).isShown());

            settings.findViewById(R.id.iv_room_lock).performClick();
            Dialog password = ShadowDialog.getLatestDialog();
            ((EditText) password.findViewById(R.id.et_content)).setText("2468");
            password.findViewById(R.id.btn_ok).performClick();
            // the app sends the password DES-encrypted with the key it shares with the server
            String locked = DesCipher.encrypt("2468");
            waitUntil(() -> locked.equals(server.rooms.room(me).get("roomPwd")));
            waitUntil(() -> settings.findViewById(R.id.rl_pwd).isShown() && room.findViewById(R.id.iv_room_lock).isShown());
            waitUntil(() -> locked.equals(member.room().get("roomPwd")));

            // a touch on the password ("********") asks for a new one
            ChargeActivityTest.tap(ScreensServer.findText(settings.getWindow().getDecorView(), "********"));
            waitUntil(() -> ShadowDialog.getLatestDialog() != password && ShadowDialog.getLatestDialog().isShowing()
                    && ScreensServer.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                            settings.getString(R.string.room_password)) != null);
            Dialog change = ShadowDialog.getLatestDialog();
            ((EditText) change.findViewById(R.id.et_content)).setText("1357");
            change.findViewById(R.id.btn_ok).performClick();
            waitUntil(() -> DesCipher.encrypt("1357").equals(server.rooms.room(me).get("roomPwd")));
        }
    }
}
