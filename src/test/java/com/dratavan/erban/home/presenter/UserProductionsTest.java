/*
 * Drives another user's profile against the test server: one account publishes two videos, a
 * second account logs in, and the first account's UserCenterActivity is opened. The works list is
 * found by walking the view tree for the RecyclerView whose adapter is a PersonalWorkAdapter. Its
 * first data item must be the video title row with a count of 2. Tapping that row's tv_more starts
 * VideoMoreActivity, whose list must hold both titles in publish order.
 */
package com.dratavan.erban.home.presenter;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.home.activity.VideoMoreActivity;
import com.dratavan.erban.home.fragment.ProductionFragment;
import com.dratavan.xchat_android_core.home.bean.Video;
import com.dratavan.xchat_android_core.bean.GiftTitleInfo;
import com.dratavan.xchat_android_core.bean.UserInfoItem;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Another user's profile shows the works the server holds for them: a video section title with the count and the
 * videos; the title's "more" opens all the user's videos (opusVideo/videoList).
 */
@RunWith(RobolectricTestRunner.class)
public class UserProductionsTest {

    @BeforeClass
    public static void startServer() {
        // Starts the shared test server once for the class; ScreensServer.get and login in the
        // test rely on it.
        ScreensServer.start();
    }

    @Test
    public void profileListsTheAuthorsVideosAndMoreOpensThemAll() {
        AppServer server = ScreensServer.get();
        // The videos are published while the author is logged in; the visitor's login comes after,
        // before the page is opened.
        long author = ScreensServer.login("13900000082", "Author");
        server.media.publishVideo(author, 5, "Morning");
        server.media.publishVideo(author, 6, "Evening");
        ScreensServer.login("13900000083", "Visitor");
        // start only fires an Intent from a throwaway activity; the page itself is built from the
        // Intent that nextStarted hands back, so the extras set by start reach it.
        UserCenterActivity.Companion.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), author);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                ScreensServer.nextStarted(UserCenterActivity.class)).setup().get();

        // One-element array, because the lambda can capture only effectively final locals, yet it
        // must store the list it finds for the lines after the wait.
        RecyclerView[] works = new RecyclerView[1];
        // The wait needs three things: the list exists, its adapter holds more than the title item
        // (title plus at least one video, hence > 1), and at least one row is laid out, because
        // the click below uses child 0's view.
        waitUntil(() -> (works[0] = works(page.getWindow().getDecorView())) != null
                && works[0].getAdapter().getItemCount() > 1 && works[0].getChildCount() > 0);
        // Item 0 is the section title; its data is a GiftTitleInfo that carries the title text and
        // the count, expected to be 2 for the two published videos.
        UserInfoItem<?> title = (UserInfoItem<?>) ((BaseQuickAdapter<?, ?>) works[0].getAdapter()).getData().get(0);
        assertEquals(ProductionFragment.TITLE_VIDEO_SECOND, ((GiftTitleInfo) title.getData()).getTitle());
        assertEquals(2, ((GiftTitleInfo) title.getData()).getNum());

        // Child 0 is the first laid-out row, which at the top of the list is the title row holding
        // tv_more.
        works[0].getChildAt(0).findViewById(R.id.tv_more).performClick();
        VideoMoreActivity more = Robolectric.buildActivity(VideoMoreActivity.class,
                ScreensServer.nextStarted(VideoMoreActivity.class)).setup().get();
        RecyclerView videos = more.findViewById(R.id.recycler_view_video);
        List<String> titles = new ArrayList<>();
        // The adapter data may mix types, so only Video entries are collected; the list is cleared
        // on each poll so a partial load is not counted twice.
        waitUntil(() -> {
            titles.clear();
            for (Object video : ((BaseQuickAdapter<?, ?>) videos.getAdapter()).getData()) {
                if (video instanceof Video) titles.add(((Video) video).getOpusTitle());
            }
            return !titles.isEmpty();
        });
        // The expected order is the order in which the two videos were published.
        assertEquals(Arrays.asList("Morning", "Evening"), titles);
    }

    /** The works list of the profile's production tab. */
    private static RecyclerView works(View view) {
        // Matches by adapter type rather than by view id.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof com.dratavan.erban.ui.user.adapter.PersonalWorkAdapter) {
            return (RecyclerView) view;
        }
        // The instanceof test in the loop condition ends the loop at once for leaf views; the
        // search is depth-first, returns the first match, and returns null while no such list
        // exists yet, which keeps the wait polling.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = works(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
