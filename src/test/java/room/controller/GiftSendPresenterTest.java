package room.controller;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.widget.GiftDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener opens the room's gift panel, picks a gift and sends it to the owner on the mic: GiftSendPresenter
 * sends it (gift/v2/send) for the room, the server records it there, takes its price from the sender's coins and
 * tells the room (its gift message reaches the owner);
 * a gift that costs more than the coins left is refused with the not-enough prompt and takes nothing.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftSendPresenterTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aGiftCostsItsPriceAndTooFewCoinsArePrompted() throws Exception {
        long mei = server.register("13800000012", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Mei's songs");
        long me = server.register("13800000011", "Lin", "https://example.invalid/lin.png").uid;
        server.screens.setGold(me, 30);
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000012", mei)) {
            owner.upMic(-1); // the owner sings on the owner's seat
            MainActivity main = ScreensServer.openMain("13800000011", "Lin");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's songs");
            waitUntil(() -> AvRoomDataManager.get().isRoomOwnerOnMic());
            ScreensServer.waitForGifts("Heart", "Castle");

            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            assertEquals(GiftDialog.class, panel.getClass());
            // the receiver: the owner, the one avatar on the mic
            android.view.ViewGroup receivers = panel.findViewById(R.id.avatar_list);
            waitUntil(() -> receivers.getChildCount() == 2); // all mics, and the owner
            receivers.getChildAt(1).findViewById(R.id.avatar_container).performClick();
            pickAndSend(panel, "Heart"); // 10 coins
            waitUntil(() -> server.rooms.gifts(mei).size() == 1 && server.screens.gold(me) == 20);
            List<Map<String, Object>> sent = server.rooms.gifts(mei);
            assertEquals(me, sent.get(0).get("uid"));
            assertEquals(7, sent.get(0).get("giftId"));
            assertEquals(Collections.singletonList(mei), sent.get(0).get("targetUids"));
            // the room's gift message reaches the owner
            waitUntil(() -> owner.customs().stream().anyMatch(m -> m.contains("\"giftId\":7")));

            pickAndSend(panel, "Castle"); // 520 coins
            waitUntil(() -> ShadowToast.showedToast("not enough coins"));
            assertEquals(1, server.rooms.gifts(mei).size());
            assertEquals(20.0, server.screens.gold(me), 0);
        }
    }

    private static void pickAndSend(Dialog panel, String gift) {
        waitUntil(() -> findText(panel.getWindow().getDecorView(), gift) != null
                && panel.findViewById(R.id.btn_send).isEnabled());
        View item = findText(panel.getWindow().getDecorView(), gift);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        panel.findViewById(R.id.btn_send).performClick();
    }
}
