package com.dratavan.erban.ui.widget;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.solnobex.android.asmr.R;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The room's gift panel shows the guests on the mic in a row of avatars after its all-mics cell; a guest the user
 * taps gets the ring of the selection, also after the row was swiped along (its cells are reused).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class GiftAvatarRowTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aGuestTappedAfterSwipingTheRowShowsItsRing() throws Exception {
        long mei = server.register("13800000016", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, 6, "Mei's dates"); // a blind-date room: ten seats besides the owner's
        server.register("13800000015", "Lin", "https://example.invalid/lin.png");
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000016", mei)) {
            owner.upMic(-1);
            for (int seat = 0; seat < 10; seat++) { // more guests than the row of avatars shows at once
                owner.invite(server.register("1380000011" + seat, "Guest" + seat, "https://example.invalid/g.png").uid, seat);
            }
            MainActivity main = ScreensServer.openMain("13800000015", "Lin");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's dates");
            waitUntil(() -> AvRoomDataManager.get().isRoomOwnerOnMic());
            room.findViewById(R.id.icon_room_send_gift).performClick();
            RecyclerView receivers = ShadowDialog.getLatestDialog().findViewById(R.id.avatar_list);
            waitUntil(() -> receivers.getChildCount() > 0 && receivers.getAdapter().getItemCount() == 12);
            while (receivers.canScrollHorizontally(1)) { // the user swipes the row to its end, past the all-mics cell
                receivers.scrollBy(12, 0);
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
            receivers.getLayoutManager().findViewByPosition(11).findViewById(R.id.avatar_container).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
            receivers.getLayoutManager().findViewByPosition(11).findViewById(R.id.avatar).draw(canvas);
            assertEquals(1, Shadows.shadowOf(canvas).getCirclePaintHistoryCount()); // the ring of the selection
        }
    }
}
