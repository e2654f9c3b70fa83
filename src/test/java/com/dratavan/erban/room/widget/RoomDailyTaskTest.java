/*
 * Marks an account as an anchor, opens a light-chat room for it, and starts a listener peer with
 * 50 coins in that room. The app then enters the room as the anchor. The test opens the task list
 * and checks that the gift task shows 0/3, then closes the list. Finally the peer sends gifts and
 * the test waits for the finished dialog naming the same task. The list is closed first, so the
 * dialog checked at the end is a new one.
 */
package com.dratavan.erban.room.widget;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.app.Dialog;
import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.widget.task.RoomDailyTaskFinishedDialog;
import com.dratavan.erban.room.widget.task.RoomDailyTaskListDialog;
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
 * An anchor's daily tasks in the own live room: the room's task button shows once the list has come
 * (anchor/mission/list), opens the task list, and a task that a listener's gifts finish is told to the anchor
 * (the room's task-finished message, RoomDailyTaskDialogHelper's notice).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomDailyTaskTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aTaskFinishedByGiftsIsTold() throws Exception {
        AppServer.Account rui = server.register("13800000284", "Rui", "https://example.invalid/rui.png");
        // Set before any screen opens, since the test expects the task button only in an anchor's
        // own room.
        rui.anchor = true;
        server.rooms.open(rui.uid, RoomInfo.ROOM_TYPE_LIGHT_CHAT, "Rui's live");
        long fan = server.register("13800000285", "Fan", "https://example.invalid/fan.png").uid;
        // Gives the peer coins to pay for the gifts it sends later.
        server.screens.setGold(fan, 50);
        try (ScreensServer.Peer listener = new ScreensServer.Peer("13800000285", rui.uid)) {
            MainActivity main = ScreensServer.openMain("13800000284", "Rui");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Rui's live");
            View tasks = room.findViewById(R.id.tv_daily_task);
            waitUntil(tasks::isShown);
            tasks.performClick();
            // The dialog can show before its rows fill, so the wait checks the type, the task text
            // and its 0/3 progress together.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RoomDailyTaskListDialog
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Receive 3 gifts") != null
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "0/3") != null);
            Dialog list = ShadowDialog.getLatestDialog();
            // Closing the list makes the finished dialog the next latest dialog, so the list
            // cannot be mistaken for it.
            list.findViewById(R.id.iv_close_room_attention).performClick();
            waitUntil(() -> !list.isShowing());

            // The gifts go to the anchor's uid, moving the task from its 0/3 start.
            listener.sendGift(7, 3, rui.uid);
            // The latest dialog must be the finished one and name the task that was at 0/3.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RoomDailyTaskFinishedDialog
                    && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Receive 3 gifts") != null);
        }
    }
}
