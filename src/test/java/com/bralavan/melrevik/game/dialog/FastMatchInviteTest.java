/*
 * A Robolectric test of the fast-match invitation. Two users ask the server for a fast match of
 * one game, and the server's match id for the second is read back. A lifecycle tracker and a
 * hosting FragmentActivity are set up and NotifyDialogQueue is registered on EventBus. The match
 * notice is then posted as a GameFastMatchEvent built from JSON, and the looper is idled so the
 * dialog shows. The refusal is checked on the server and on the dialog.
 */
package com.bralavan.melrevik.game.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.dratavan.xchat_android_core.game.GameModel;
import com.dratavan.xchat_android_core.game.bean.GameFastMatchNotification;
import com.dratavan.xchat_android_core.game.event.GameFastMatchEvent;
import com.solnobex.android.asmr.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.activity.ActivityLifecycleTracker;
import app.activity.NotifyDialogQueue;
import appserver.AppServer;
import appserver.ScreensServer;
import json.JsonUtils;

/**
 * Two players asking for a fast match of one game are matched; the match notice reaches a player
 * as the invitation dialog, which tells the server it was shown, and a refusal goes to the server
 * and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FastMatchInviteTest {

    @After
    public void tearDown() {
        // EventBus.getDefault is shared by the whole process, so the queue is unregistered to keep
        // its subscription from reaching later tests.
        EventBus.getDefault().unregister(NotifyDialogQueue.getInstance());
    }

    @Test
    public void matchedPlayerRefusesTheInvitation() {
        AppServer server = ScreensServer.get();
        String gameId = "1461228379255603251";
        ScreensServer.login("13900000087", "First");
        // The first call leaves a user waiting; the second user's call for the same game completes
        // the match.
        ScreensServer.await(GameModel.INSTANCE.gameFastMatching(gameId));
        long second = ScreensServer.login("13900000088", "Second");
        ScreensServer.await(GameModel.INSTANCE.gameFastMatching(gameId));
        // The match the server made for the second user, used in the notice and in both answer
        // checks.
        long matchId = server.media.matchOf(second);
        // Registered before the activity is built, so the tracker sees that activity start.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // The queue subscribes to EventBus only now, after a screen exists to show its dialog.
        NotifyDialogQueue.getInstance().register();

        // the match notice as IMSystemMsgManager parses it from the system message (33/3311)
        String notice = "{\"first\":33,\"second\":3311,\"data\":{\"matchId\":" + matchId + ",\"msg\":\"Ludo\",\"roomId\":0}}";
        EventBus.getDefault().post(new GameFastMatchEvent().setData(JsonUtils.fromJson(notice, GameFastMatchNotification.class)));
        // Runs the main-thread work the event caused, so the dialog exists before getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog invitation = ShadowDialog.getLatestDialog();
        // The refusal is tapped only after the server holds answer 6 for the second user; the
        // final check then expects 2.
        ScreensServer.waitUntil(() -> Integer.valueOf(6).equals(server.media.matchAnswer(matchId, second)));
        invitation.findViewById(R.id.btn_reject).performClick();
        // The dialog closes after the refusal, and the test waits for that.
        ScreensServer.waitUntil(() -> !invitation.isShowing());

        assertEquals(Integer.valueOf(2), server.media.matchAnswer(matchId, second));
        assertFalse(invitation.isShowing());
    }
}
