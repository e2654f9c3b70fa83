package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.home.fragment.HomeCategoryTabTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.OpusVideoListActivity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import app.activity.ActivityLifecycleTracker;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The home video tab shows a tag's first four videos; "Change a batch" shows the next ones, round the list; the tag
 * title's More opens the tag's page; a batch that comes after the phone turned is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoTabTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aTagsVideosChangeByTheBatch() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001881", "Ira", "https://example.invalid/ira.png").uid;
        for (int i = 1; i <= 5; i++) {
            server.media.publishVideo(author, 3, "Clip " + i);
        }
        ScreensServer.login("13900001882", "Viewer");
        View page = ScreensServer.homeTab(3, HomeVideoFragment.class);
        // the tab's list has the page's height: the user scrolls it to the rows (HomeCategoryTabTest.shown)
        waitUntil(() -> shown(page, "Clip 4") != null);
        assertNull(shown(page, "Clip 5"));

        shown(page, "Change a batch").performClick();
        waitUntil(() -> shown(page, "Clip 5") != null);
        assertNull(shown(page, "Clip 4"));
        assertNotNull(shown(page, "Clip 1"));

        // the More of the tag's title row opens the tag's page
        RecyclerView list = page.findViewById(R.id.recycler_view);
        shown(page, "More");
        for (int i = 0; i < list.getChildCount(); i++) {
            View more = list.getChildAt(i).findViewById(R.id.tv_more);
            if (more != null && findText(list.getChildAt(i), "Nature") != null) more.performClick();
        }
        OpusVideoListActivity tagPage = Robolectric.buildActivity(OpusVideoListActivity.class,
                ScreensServer.nextStarted(OpusVideoListActivity.class)).setup().get();
        waitUntil(() -> findText(tagPage.findViewById(R.id.tv_title), "Nature") != null);
    }

    /** The phone turns while a batch is on its way: the page comes back with its videos; the late batch finds no page. */
    @Test
    public void aBatchAskedForAsThePhoneTurnsIsDropped() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001883", "Una", "https://example.invalid/una.png").uid;
        for (int i = 1; i <= 5; i++) {
            server.media.publishVideo(author, 4, "Take " + i);
        }
        ScreensServer.login("13900001884", "Turner");
        View page = ScreensServer.homeTab(3, HomeVideoFragment.class);
        waitUntil(() -> shown(page, "Take 4") != null);
        Activity main = (Activity) page.getContext();
        List<Throwable> errors = new CopyOnWriteArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        shown(page, "Change a batch").performClick();
        main.recreate();
        ActivityLifecycleTracker tracker = VoiceApplication.getInstance().getActivityTracker();
        waitUntil(() -> tracker.getCurrentActivity() instanceof MainActivity && tracker.getCurrentActivity() != main);
        Fragment home = ((MainActivity) tracker.getCurrentActivity()).getSupportFragmentManager().findFragmentByTag("NewHomeFragment");
        waitUntil(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f ->
                f instanceof HomeVideoFragment && f.getView() != null && shown(f.getView(), "Take 1") != null));
        assertEquals("[]", errors.toString());
    }
}
