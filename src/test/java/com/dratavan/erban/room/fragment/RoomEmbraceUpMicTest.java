package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.activity.RoomRankListActivity;
import com.dratavan.erban.ui.widget.UserInfoDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner's finger on an empty seat of a party room, then on the seat menu's Embrace up mic, opens the room's
 * online list; the guest's invite badge there opens the guest's card on its seat grid, and a seat of it seats the
 * guest on the server.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp")
public class RoomEmbraceUpMicTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void embraceUpMicSeatsAGuestFromTheOnlineList() throws Exception {
        long owner = server.register("13800074101", "Odile", "https://example.invalid/odile.png").uid;
        long guest = server.register("13800074102", "Pavo", "https://example.invalid/pavo.png").uid;
        server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Odile's embrace");
        MainActivity main = ScreensServer.openMain("13800074101", "Odile");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Odile's embrace");
        try (ScreensServer.Peer pavo = new ScreensServer.Peer("13800074102", owner)) {
            // Pavo's entering shows on the room's public screen
            waitUntil(() -> findText(room.getWindow().getDecorView(), "Pavo") != null);

            // the online list, opened from an empty seat, with the guest and the invite badge on the guest's row
            RoomRankListActivity list = openOnlineList(room);
            String invite = room.getString(R.string.invite_uo_mic);
            // (the list's refresh header has closed: the refresh layout takes no touch while it closes)
            waitUntil(() -> findText(list.getWindow().getDecorView(), "Pavo") != null
                    && ((RefreshLayout) list.findViewById(R.id.refresh_layout)).getState() == RefreshState.None
                    && onScreen(ScreensServer.row(list.getWindow().getDecorView(), "Pavo").findViewById(R.id.room_on_mic_logo)));
            View badge = ScreensServer.row(list.getWindow().getDecorView(), "Pavo").findViewById(R.id.room_on_mic_logo);
            org.junit.Assert.assertEquals(invite, ((android.widget.TextView) badge).getText().toString());
            // the guest's nick reads on the page (contrast at least 4.5) and the badge is on the nick's line
            TextView nick = ScreensServer.row(list.getWindow().getDecorView(), "Pavo").findViewById(R.id.nick);
            org.junit.Assert.assertTrue("nick on its page",
                    ColorUtils.calculateContrast(nick.getCurrentTextColor(), backdrop(nick)) >= 4.5);
            int[] n = new int[2], b = new int[2];
            nick.getLocationInWindow(n);
            badge.getLocationInWindow(b);
            org.junit.Assert.assertTrue("badge beside the nick", b[1] < n[1] + nick.getHeight() && n[1] < b[1] + badge.getHeight());
            tap(badge);

            // the guest's card on its seat grid; seat 5 (mic position 4) seats the guest
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserInfoDialog
                    && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_mic).isShown());
            Dialog card = ShadowDialog.getLatestDialog();
            String seatFive = room.getString(R.string.which_mic_position, 5);
            waitUntil(() -> findText(card.getWindow().getDecorView(), seatFive) != null);
            tap(findText(card.getWindow().getDecorView(), seatFive));
            long roomId = AvRoomDataManager.get().getRoomId();
            waitUntil(() -> Long.valueOf(guest).equals(server.longLink.seats(roomId).get(4)));
        }
    }

    /**
     * The owner's finger on the room's empty third seat (mic position 2), then on the seat menu's Embrace up mic:
     * the room's online list, as it opens.
     */
    public static RoomRankListActivity openOnlineList(AVRoomActivity room) {
        ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
        waitUntil(() -> seats.getChildCount() > 2 && seats.getChildAt(2).findViewById(R.id.up_image).isShown());
        tap(seats.getChildAt(2).findViewById(R.id.up_image));
        String embrace = room.getString(R.string.embrace_up_mic);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), embrace) != null);
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), embrace));
        return Robolectric.buildActivity(RoomRankListActivity.class,
                ScreensServer.nextStarted(RoomRankListActivity.class)).setup().get();
    }

    /** The colour a view is drawn on: the first background colour of it or its parents. */
    private static int backdrop(View view) {
        for (View v = view; ; v = (View) v.getParent()) {
            if (v.getBackground() instanceof android.graphics.drawable.ColorDrawable) {
                return ((android.graphics.drawable.ColorDrawable) v.getBackground()).getColor();
            }
        }
    }

    /** Whether the view shows with its middle inside its window, where a finger reaches it. */
    private static boolean onScreen(View view) {
        android.graphics.Rect seen = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getGlobalVisibleRect(seen)
                && seen.contains(at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
    }
}
