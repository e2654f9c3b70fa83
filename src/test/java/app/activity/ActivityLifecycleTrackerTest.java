package app.activity;

import static org.junit.Assert.assertSame;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.solnobex.android.asmr.app.VoiceApplication;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's activity tracker follows the screens as the user moves between them: the screen on top is the
 * current and resumed one (where the app's notices and routes open), and a closed screen leaves the stack.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleTrackerTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theScreenOnTopIsTheCurrentOne() {
        ScreensServer.login("13900002181", "Lin");
        ScreensServer.bindMusicService();
        ActivityLifecycleTracker tracker = VoiceApplication.getInstance().getActivityTracker();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertOnTop(tracker, main.get());

        main.pause();
        ActivityController<MyWalletViewPagerActivity> wallet = Robolectric.buildActivity(MyWalletViewPagerActivity.class).setup();
        main.stop();
        assertOnTop(tracker, wallet.get());

        // back from the wallet
        wallet.pause();
        main.restart().start().resume();
        wallet.stop().destroy();
        assertOnTop(tracker, main.get());
    }

    private static void assertOnTop(ActivityLifecycleTracker tracker, android.app.Activity screen) {
        assertSame(screen, tracker.getCurrentActivity());
        assertSame(screen, ActivityStack.getInstance().getResumedActivityRef().get());
        assertSame(screen, ActivityStack.getInstance().getTopActivityRef().get());
    }
}
