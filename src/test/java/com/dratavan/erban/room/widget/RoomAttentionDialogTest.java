/*
 * Checks the follow prompt without real waiting. RxJava's computation scheduler is replaced with a
 * TestScheduler before the room is entered, so the room's timer runs on that virtual clock. The
 * test steps the clock until the prompt appears, checks that it names the owner, taps Follow, and
 * waits for the server to record the follow. An @After hook removes the replacement afterwards.
 */
package com.dratavan.erban.room.widget;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A listener who does not follow the room's owner is asked to after three minutes in the room (the app's clock
 * for its timers runs on a test scheduler here); tapping Follow follows the owner (fans/like).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomAttentionDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @After
    public void realClock() {
        // Passing null clears the handler, so Schedulers.computation() returns the default
        // scheduler again for later tests.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void theListenerFollowsTheOwnerWhenAsked() {
        long mei = server.register("13800000192", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Follow me");
        MainActivity main = ScreensServer.openMain("13800000191", "Lin");
        long me = server.account("13800000191").uid;
        TestScheduler clock = new TestScheduler();
        // This must be installed before enterFromHome, because a timer scheduled earlier would run
        // on the real clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ScreensServer.enterFromHome(main, "Follow me");

        // the minutes in the room pass
        waitUntil(() -> {
            // Steps of five seconds reach three minutes after 36 turns, and waitUntil lets the
            // main looper run between steps.
            clock.advanceTimeBy(5, TimeUnit.SECONDS);
            return ShadowDialog.getLatestDialog() instanceof RoomAttentionDialog;
        });
        Dialog ask = ShadowDialog.getLatestDialog();
        // The prompt shows the owner's nickname.
        assertEquals("Mei", ((TextView) ask.findViewById(R.id.tv_nick)).getText().toString());
        ask.findViewById(R.id.tv_attention).performClick();
        // The tap must both dismiss the prompt and record the follow on the server.
        waitUntil(() -> !ask.isShowing() && server.screens.follows(me, mei));
    }
}
