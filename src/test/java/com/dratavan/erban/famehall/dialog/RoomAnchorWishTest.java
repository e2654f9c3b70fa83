package com.dratavan.erban.famehall.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.medal.horn.model.WishModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The anchor of a live room makes a wish from the more menu (its reward, the listeners who may join, joined by a
 * heart from their balance, drawn when five have joined): the room's wish bar fills as the listeners' hearts arrive,
 * and when the fifth arrives the wish is drawn and the anchor gets its result.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomAnchorWishTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aWishFillsAsItsGiftsArrive() throws Exception {
        long ivy = server.register("13800000191", "Ivy", "https://example.invalid/ivy.png").uid;
        server.rooms.open(ivy, RoomInfo.ROOM_TYPE_LIGHT_CHAT, "Ivy's live");
        List<ScreensServer.Peer> listeners = new ArrayList<>();
        try {
            for (int i = 0; i < 5; i++) {
                String phone = "1380000020" + i;
                long uid = server.register(phone, "Fan" + i, "https://example.invalid/" + phone + ".png").uid;
                server.screens.setGold(uid, 20);
                listeners.add(new ScreensServer.Peer(phone, ivy));
            }
            MainActivity main = ScreensServer.openMain("13800000191", "Ivy");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Ivy's live");

            room.findViewById(R.id.icon_room_more_operation).performClick();
            Dialog more = ShadowDialog.getLatestDialog();
            waitUntil(() -> findText(more.getWindow().getDecorView(), "Room wish") != null);
            ScreensServer.tapRow(more.getWindow().getDecorView(), "Room wish");
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RoomAnchorWishDialog);
            Dialog wish = ShadowDialog.getLatestDialog();
            ((EditText) wish.findViewById(R.id.etWishName)).setText("A song");
            ((EditText) wish.findViewById(R.id.etWishCount)).setText("1");
            pick(wish, R.id.tvWishJoin, "所有人");
            pick(wish, R.id.tvWishWay, "萌豆参与");
            // the gifts of that way arrive from the server (the gift picker lists those arrived when it opens)
            waitUntil(() -> WishModel.INSTANCE.getWishGiftMap().get(2) != null);
            pick(wish, R.id.tvWishReward, "Heart");
            pick(wish, R.id.tvWishOpenPrize, "达到指定人数开奖");
            pick(wish, R.id.tvWishCompleteCondition, "5人");
            wish.findViewById(R.id.btnWish).performClick();
            TextView progress = room.findViewById(R.id.tvWishProgress);
            waitUntil(() -> !wish.isShowing() && progress.isShown() && "0%".contentEquals(progress.getText()));

            // the listeners' hearts arrive, one by one
            for (int i = 0; i < 4; i++) {
                listeners.get(i).sendGift(7, 1, ivy);
                String percent = (i + 1) * 20 + "%";
                waitUntil(() -> percent.contentEquals(progress.getText()));
            }
            listeners.get(4).sendGift(7, 1, ivy);
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RoomWishResultDialog);
            assertEquals(10.0, server.screens.gold(server.account("13800000204").uid), 0);
        } finally {
            for (ScreensServer.Peer listener : listeners) {
                listener.close();
            }
        }
    }

    /** Opens a field's picker, picks the option and confirms. */
    private static void pick(Dialog form, int field, String option) {
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(field).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), option) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ScreensServer.tapRow(picker.getWindow().getDecorView(), option);
        picker.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> !picker.isShowing());
    }
}
