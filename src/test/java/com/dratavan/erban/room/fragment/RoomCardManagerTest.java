package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;

import android.app.Dialog;
import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomRankListActivity;
import com.dratavan.erban.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner opens a guest's card from the room's online list and makes him a manager there (room/setManager): the
 * room is told, so the open online list marks him a manager without the managers screen; his card's Remove manager
 * (room/unManager) clears the mark.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp")
public class RoomCardManagerTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theCardsSetManagerMarksTheGuestInTheOnlineList() throws Exception {
        long owner = server.register("13800080111", "Linnea", "https://example.invalid/linnea.png").uid;
        long guest = server.register("13800080112", "Jonas", "https://example.invalid/jonas.png").uid;
        server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Linnea's porch");
        MainActivity main = ScreensServer.openMain("13800080111", "Linnea");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Linnea's porch");
        try (ScreensServer.Peer jonas = new ScreensServer.Peer("13800080112", owner)) {
            waitUntil(() -> findText(room.getWindow().getDecorView(), "Jonas") != null);

            // the owner's finger on an empty seat, then on the seat menu's Embrace up mic, opens the online list, with
            // Jonas unmarked
            RoomRankListActivity list = RoomEmbraceUpMicTest.openOnlineList(room);
            View screen = list.getWindow().getDecorView();
            waitUntil(() -> findText(screen, "Jonas") != null
                    && ((RefreshLayout) list.findViewById(R.id.refresh_layout)).getState() == RefreshState.None);
            org.junit.Assert.assertFalse(ScreensServer.row(screen, "Jonas").findViewById(R.id.manager_logo).isShown());

            // his card's Set manager: the open list marks him a manager
            tapCardItem(screen, room.getString(R.string.set_manager));
            waitUntil(() -> server.rooms.managers(owner).equals(List.of(guest))
                    && findText(screen, "Jonas") != null
                    && ScreensServer.row(screen, "Jonas").findViewById(R.id.manager_logo).isShown());

            // his card's Remove manager clears the mark
            tapCardItem(screen, room.getString(R.string.remove_manager));
            waitUntil(() -> server.rooms.managers(owner).isEmpty()
                    && findText(screen, "Jonas") != null
                    && !ScreensServer.row(screen, "Jonas").findViewById(R.id.manager_logo).isShown());
        }
    }

    /** Opens Jonas's card from his row of the online list by finger and touches the card's item of the given word. */
    private static void tapCardItem(View screen, String item) {
        tap(findText(screen, "Jonas"));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserInfoDialog && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item) != null);
        Dialog card = ShadowDialog.getLatestDialog();
        tap(findText(card.getWindow().getDecorView(), item));
        waitUntil(() -> !card.isShowing());
    }
}
