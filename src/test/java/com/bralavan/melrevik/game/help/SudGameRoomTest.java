/*
 * Runs the SUD path of RoomGameHelper under Robolectric. The room's game JSON carries only a
 * gameId; reloadCurrentGame and addToParent must then put SudGameViewModel's game view into the
 * game area after the server has issued a login code for the user. SudGameModel's API is
 * initialised and an ActivityLifecycleTracker registered before the room screen is built. Posting
 * GameRoomHideEvent and draining the main looper must leave the area empty. tearDown destroys the
 * helper singleton and clears the current room.
 */
package com.bralavan.melrevik.game.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.event.GameRoomHideEvent;
import com.dratavan.xchat_android_core.sud_game.model.SudGameModel;
import com.dratavan.xchat_android_core.sud_game.viewModel.SudGameViewModel;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.activity.ActivityLifecycleTracker;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A SUD game room: RoomGameHelper picks the SUD engine for the room's game, the game gets its
 * login code from the server and its view lands in the room's game area; hiding the room takes
 * the game down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SudGameRoomTest {

    @After
    public void tearDown() {
        RoomGameHelper.INSTANCE.destroy();
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void sudGameGetsItsCodeAndShowsInTheRoom() {
        // The server handle is kept so its media part can later be asked for the code issued to
        // this uid.
        AppServer server = ScreensServer.get();
        long uid = ScreensServer.login("13900000079", "Player");
        SudGameModel.initApi();
        // Registered before buildActivity, so the tracker sees the room screen from its creation
        // onward.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        FragmentActivity roomScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout gameArea = new FrameLayout(roomScreen);
        roomScreen.setContentView(gameArea);
        RoomInfo room = new RoomInfo();
        room.setType(RoomInfo.ROOM_TYPE_GAME);
        room.setUid(uid);
        room.setRoomId(800);
        room.setRoomGameVo("{\"gameId\":\"1461227817776713818\"}");
        AvRoomDataManager.get().setCurrentRoom(room);

        RoomGameHelper.INSTANCE.reloadCurrentGame();
        RoomGameHelper.INSTANCE.addToParent(roomScreen, gameArea);
        // The view arrives asynchronously, after the code round trip, so the test polls until the
        // area holds exactly one child.
        ScreensServer.waitUntil(() -> gameArea.getChildCount() == 1);

        assertNotNull(server.media.sudCode(uid));
        // The child must be the very instance SudGameViewModel holds, not a wrapper around it.
        assertEquals(SudGameViewModel.INSTANCE.getGameView(), gameArea.getChildAt(0));

        EventBus.getDefault().post(new GameRoomHideEvent());
        // Idling the main looper runs the work the hide event posted there before the area is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, gameArea.getChildCount());
    }
}
