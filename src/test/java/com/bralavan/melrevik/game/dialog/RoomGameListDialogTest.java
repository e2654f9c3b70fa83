/*
 * A Robolectric test of the room's party-game sheet. The test class subscribes itself to EventBus
 * and collects each PlayRoomPartyGameEvent in a list. It sets a current room for a logged-in
 * owner, shows RoomGameListDialog on a plain activity and waits for the server's two games. It
 * then clicks the second row and checks the single event's game and that the sheet closed.
 * tearDown unregisters the test and clears the current room.
 */
package com.bralavan.melrevik.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.game.event.PlayRoomPartyGameEvent;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.ScreensServer;

/**
 * The room's party-game sheet lists the server's party games; a tap asks the room to play that
 * game and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomGameListDialogTest {

    /**
     * Filled by onPlay, read after the tap.
     */
    private final List<PlayRoomPartyGameEvent> played = new ArrayList<>();

    /**
     * Called by EventBus while this test object is registered.
     */
    @Subscribe
    public void onPlay(PlayRoomPartyGameEvent event) {
        played.add(event);
    }

    @After
    public void tearDown() {
        // Unregisters the test from the process-wide EventBus and resets the shared current room.
        EventBus.getDefault().unregister(this);
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void tappedGameIsAskedForAndTheSheetCloses() {
        long owner = ScreensServer.login("13900000076", "PartyHost");
        RoomInfo room = new RoomInfo();
        room.setUid(owner);
        room.setRoomId(700);
        AvRoomDataManager.get().setCurrentRoom(room);
        // Registered before the sheet exists, so no event from it is missed.
        EventBus.getDefault().register(this);
        Activity roomScreen = Robolectric.buildActivity(Activity.class).setup().get();

        RoomGameListDialog sheet = new RoomGameListDialog(roomScreen);
        sheet.show();
        RecyclerView list = findList(sheet.getWindow().getDecorView());
        // The list fills from the server; it must hold both games before a row is clicked.
        ScreensServer.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Lays the list out at 1080 by 1920 so child views exist for its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Child 1 is the second row, which the checks expect to be Draw and Guess.
        list.getChildAt(1).performClick();
        // Runs the main-thread work the click posted, so the event and the dismissal have taken
        // place before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, played.size());
        assertEquals("1851537002", played.get(0).getGameId());
        assertEquals("Draw and Guess", played.get(0).getGameName());
        assertFalse(sheet.isShowing());
    }

    /**
     * Depth-first search returning the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
