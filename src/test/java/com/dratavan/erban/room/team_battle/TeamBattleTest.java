package com.dratavan.erban.room.team_battle;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.SetTimeDialog;
import com.dratavan.erban.room.pk.dialog.PkBoxOpenDialog;
import com.dratavan.erban.room.team_battle.dialog.TeamBattleSettingDialog;
import com.dratavan.erban.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.team_battle.model.TeamBattleModel;
import com.dratavan.xchat_android_library.wheel.view.WheelView;
import com.solnobex.android.asmr.R;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner of a party room sets up a team battle from the more menu's play center (a punishment for the losers,
 * a length of 3:40, which its picker, opened again, keeps) and starts it, which turns the room's gift values on; a gift to a singer on a red seat scores for red
 * and makes him the charm holder, whose avatar, tapped, opens his card; the owner extends it from the
 * battle's timer, by a minute and then by an hour; when its time runs out the room shows the red team's win with its MVP, and the room's box is opened
 * for coins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TeamBattleTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @After
    public void noErrorHandler() {
        RxJavaPlugins.setErrorHandler(null);
    }

    @Test
    public void aTeamBattleRunsFromItsSetupToItsBox() throws Exception {
        long fay = server.register("13800000181", "Fay", "https://example.invalid/fay.png").uid;
        server.register("13800000182", "Gus", "https://example.invalid/gus.png");
        server.register("13800000183", "Hal", "https://example.invalid/hal.png");
        server.rooms.open(fay, RoomInfo.ROOM_TYPE_HOME_PARTY, "Fay's party");
        server.screens.setGold(fay, 100);
        try (ScreensServer.Peer gus = new ScreensServer.Peer("13800000182", fay);
                ScreensServer.Peer hal = new ScreensServer.Peer("13800000183", fay)) {
            gus.upMic(0); // the red team
            hal.upMic(2); // the blue team
            MainActivity main = ScreensServer.openMain("13800000181", "Fay");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Fay's party");

            room.findViewById(R.id.icon_room_more_operation).performClick();
            Dialog more = ShadowDialog.getLatestDialog();
            waitUntil(() -> findText(more.getWindow().getDecorView(), "Team battle") != null);
            List<Throwable> errors = new CopyOnWriteArrayList<>();
            RxJavaPlugins.setErrorHandler(errors::add);
            ScreensServer.tapRow(more.getWindow().getDecorView(), "Team battle");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TeamBattleSettingDialog);
            Dialog setup = ShadowDialog.getLatestDialog();
            waitUntil(() -> findText(setup.getWindow().getDecorView(), "Tell a joke") != null);
            ScreensServer.tapRow(setup.getWindow().getDecorView(), "Tell a joke");
            // the length picked (3 minutes 40) stays as it is when its picker is opened again and confirmed unchanged
            TextView length = setup.findViewById(R.id.tv_duration);
            setup.findViewById(R.id.layout_duration).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((WheelView) picker.findViewById(R.id.minute)).setCurrentItem(2); // the wheel's third minute: 3
            ((WheelView) picker.findViewById(R.id.second)).setCurrentItem(40);
            picker.findViewById(R.id.tv_ok).performClick();
            String picked = length.getText().toString();
            assertTrue(picked, picked.startsWith("3") && picked.contains("40"));
            setup.findViewById(R.id.layout_duration).performClick();
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again != picker && again instanceof SetTimeDialog);
            again.findViewById(R.id.tv_ok).performClick();
            assertEquals(picked, length.getText().toString());
            setup.findViewById(R.id.tv_start).performClick();
            View battle = room.findViewById(R.id.team_battle_view);
            // the battle first turned the room's gift values on, which the room was told
            waitUntil(() -> TeamBattleModel.INSTANCE.isBattle() && battle.isShown() && AvRoomDataManager.get().isShowGiftValue());
            // the play center's tap was logged (its own request, beside the battle's), with no error left unhandled
            waitUntil(() -> List.of(fay).equals(server.roomEvents.visits("75")));
            assertEquals(List.of(), errors.stream().filter(e -> e instanceof OnErrorNotImplementedException).toList());

            // Fay gives Gus, on a red seat, a heart (10 coins)
            ScreensServer.waitForGifts("Heart");
            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            waitUntil(() -> findText(panel.getWindow().getDecorView(), "Heart") != null && panel.findViewById(R.id.btn_send).isEnabled());
            android.view.ViewGroup receivers = panel.findViewById(R.id.avatar_list);
            // the avatars: all mics, then seat 1 (Gus) and seat 3 (Hal)
            waitUntil(() -> receivers.getChildCount() == 3);
            for (int i = 0; i < receivers.getChildCount(); i++) {
                if ("1".contentEquals(((TextView) receivers.getChildAt(i).findViewById(R.id.mic_number)).getText())) {
                    receivers.getChildAt(i).findViewById(R.id.avatar_container).performClick();
                }
            }
            ScreensServer.tapRow(panel.getWindow().getDecorView(), "Heart");
            panel.findViewById(R.id.btn_send).performClick();
            TextView red = room.findViewById(R.id.red_team_score_value);
            waitUntil(() -> "10".contentEquals(red.getText()));
            panel.dismiss();

            // Gus, given the heart, holds the charm; a tap on his avatar there opens his card
            TextView charm = room.findViewById(R.id.charm_nick);
            waitUntil(() -> "Gus".contentEquals(charm.getText()));
            room.findViewById(R.id.charm_avatar).performClick();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserInfoDialog && ShadowDialog.getLatestDialog().isShowing()
                    && "Gus".contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_nick)).getText()));
            ShadowDialog.getLatestDialog().dismiss();

            // the owner extends it by a minute from the battle's timer
            long expires = TeamBattleModel.INSTANCE.getData().getExpireTime();
            room.findViewById(R.id.team_battle_timer).performClick();
            Dialog extend = ShadowDialog.getLatestDialog();
            assertEquals(SetTimeDialog.class, extend.getClass());
            extend.findViewById(R.id.tv_ok).performClick();
            waitUntil(() -> TeamBattleModel.INSTANCE.getData().getExpireTime() == expires + 60_000);
            // and then by a whole hour, which the timer's picker takes
            room.findViewById(R.id.team_battle_timer).performClick();
            Dialog hour = ShadowDialog.getLatestDialog();
            ((WheelView) hour.findViewById(R.id.minute)).setCurrentItem(59); // the wheel's last minute: 60
            hour.findViewById(R.id.tv_ok).performClick();
            waitUntil(() -> TeamBattleModel.INSTANCE.getData().getExpireTime() == expires + 60_000 + 3_600_000);

            server.roomEvents.runOut(AvRoomDataManager.get().getRoomId());
            waitUntil(() -> findText(room.getWindow().getDecorView(), "Team battle red team wins") != null);
            assertTrue(findText(room.getWindow().getDecorView(), "Fay") != null);

            View box = room.findViewById(R.id.pk_box_view);
            waitUntil(box::isShown);
            double before = server.screens.gold(fay);
            waitUntil(() -> {
                box.performClick();
                return ShadowDialog.getLatestDialog() instanceof PkBoxOpenDialog;
            });
            waitUntil(() -> server.screens.gold(fay) > before);
        }
    }
}
