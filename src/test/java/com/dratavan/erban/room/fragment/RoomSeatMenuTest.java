/*
 * The owner of a new party room enters it in the app and uses pick to tap seat 1 and choose Lock
 * from the seat menu. The test waits until the shared seat map marks that seat locked and its lock
 * image shows, then picks Mute for the same seat. pick decides what to tap from the seat's state,
 * so the second pick relies on the first having shown the lock image. seat reads a seat's view by
 * its child index in the micro view's recycler.
 */
package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner's seat menu (CommonPopupDialog, one row a DialogButton): the owner, in their room, taps a free seat,
 * locks it from the menu, taps it again and mutes it; each change comes back over the long link.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSeatMenuTest {

    /**
     * Set once before the class's test runs and shared by it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // Static because JUnit 4 requires @BeforeClass methods to be static.
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerLocksAndMutesASeatFromItsMenu() {
        long me = server.register("13800000043", "Wen", "https://example.invalid/wen.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Wen's seats");
        MainActivity main = ScreensServer.openMain("13800000043", "Wen");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Wen's seats");

        // The same number, 1, indexes both the recycler child and the mMicQueueMemberMap key.
        pick(room, 1, R.string.lock_mic);
        // The wait requires both the data and the view, so a lock seen in the map before the seat
        // redraws does not pass.
        waitUntil(() -> AvRoomDataManager.get().mMicQueueMemberMap.get(1).mRoomMicInfo.isMicLock()
                && seat(room, 1).findViewById(R.id.lock_image).getVisibility() == View.VISIBLE);
        pick(room, 1, R.string.forbid_mic);
        waitUntil(() -> AvRoomDataManager.get().mMicQueueMemberMap.get(1).mRoomMicInfo.isMicMute());
        // After lock and mute, the server's long-link seat list still holds 0 at position 1, so
        // neither step seated a user.
        assertEquals(Long.valueOf(0), server.longLink.seats(AvRoomDataManager.get().getRoomId()).get(1));
    }

    /** Taps a seat and picks an item of the seat menu the owner gets. */
    private static void pick(AVRoomActivity room, int position, int item) {
        // A locked seat shows its lock image, and that image is the tap target; otherwise the up
        // image is tapped.
        View seat = seat(room, position);
        (seat.findViewById(R.id.lock_image).getVisibility() == View.VISIBLE ? seat.findViewById(R.id.lock_image)
                : seat.findViewById(R.id.up_image)).performClick();
        // The menu is taken right after the click, and the wait below requires this very dialog to
        // show and hold the item.
        Dialog menu = ShadowDialog.getLatestDialog();
        // The item's text is read from the app's resources, so it matches the menu whatever the
        // wording.
        String text = RuntimeEnvironment.getApplication().getString(item);
        waitUntil(() -> menu.isShowing() && findText(menu.getWindow().getDecorView(), text) != null);
        // The match is the item's text view; the click goes to its parent, the row that handles
        // it.
        View row = findText(menu.getWindow().getDecorView(), text);
        ((View) row.getParent()).performClick();
    }

    /**
     * getChildAt returns null for an index past the laid-out children, so callers wait until the
     * seat exists.
     */
    private static ViewGroup seat(AVRoomActivity room, int position) {
        ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
        return (ViewGroup) seats.getChildAt(position);
    }
}
