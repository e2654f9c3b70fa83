/*
 * Runs a guest's touch on an empty blind-date seat and supplies emptySeat, which
 * BlindDateSeatMenuTest also uses. The owner opens a type-6 room while a different number signs in
 * and enters it from home, so the user who taps is not the owner. The test passes once
 * Robolectric's toast record shows the queue-up string. emptySeat polls the seat grid of
 * BlindDateView until a view holder exists at the given adapter position and its lock image is
 * shown, then returns that lock image.
 */
package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.widget.BlindDateView;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A guest's finger on an empty ordinary seat of a blind-date room (Seat 2): the guest is told to queue up first (the
 * owner's touch: BlindDateSeatMenuTest).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp")
public class BlindDateSeatTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aGuestIsToldToQueueUp() {
        long owner = server.register("13800071301", "Ines", "https://example.invalid/ines.png").uid;
        server.rooms.open(owner, 6, "Ines's blind date");
        MainActivity main = ScreensServer.openMain("13800071302", "Tomas");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Ines's blind date");

        // Adapter position 1 is the seat the class comment calls Seat 2, as positions count from
        // 0.
        tap(emptySeat(room, 1));
        waitUntil(() -> ShadowToast.showedToast(room.getString(R.string.need_queue_up_to_up_mic)));
    }

    /** The lock image of an empty seat of the room's eight, once the seats show. */
    static View emptySeat(AVRoomActivity room, int position) {
        RecyclerView seats = ((BlindDateView) room.findViewById(R.id.blind_date_view)).getRecyclerView();
        // The view holder exists only after the grid is laid out, and the lock image shows only
        // once the seat data has arrived; a tap before then would not reach the seat.
        waitUntil(() -> seats.findViewHolderForAdapterPosition(position) != null
                && seats.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lock_image).isShown());
        return seats.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lock_image);
    }
}
