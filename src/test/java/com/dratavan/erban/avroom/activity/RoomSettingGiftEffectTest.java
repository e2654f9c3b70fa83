package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.app.Dialog;
import android.view.View;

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
import appserver.ScreensServer;

/**
 * The owner, in a new room (gift effects on), opens the room settings from the "more" menu and turns gift effects off
 * by a touch on their switch and OK in its confirm: the server's room holds them off (room/update), the switch shows
 * off and the owner's bar in the room shows its gift-effects-off mark; a touch turns them on again, and the mark goes.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSettingGiftEffectTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerTurnsGiftEffectsOffAndOnAgain() {
        long me = server.register("13800077201", "Ines", "https://example.invalid/ines.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Sparkle talk");
        MainActivity main = ScreensServer.openMain("13800077201", "Ines");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Sparkle talk");
        RoomSettingActivity settings = ScreensServer.openRoomSetting(room);
        View effects = settings.findViewById(R.id.switch_gift);
        View offMark = room.findViewById(R.id.iv_close_gift);
        waitUntil(() -> effects.isSelected() && !offMark.isShown());

        ChargeActivityTest.tap(effects);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(android.R.string.ok)) != null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        ChargeActivityTest.tap(findText(confirm.getWindow().getDecorView(), settings.getString(android.R.string.ok)));
        waitUntil(() -> Boolean.FALSE.equals(server.rooms.room(me).get("hasAnimationEffect"))
                && !effects.isSelected() && offMark.isShown());

        ChargeActivityTest.tap(effects);
        waitUntil(() -> Boolean.TRUE.equals(server.rooms.room(me).get("hasAnimationEffect"))
                && effects.isSelected() && !offMark.isShown());
    }
}
