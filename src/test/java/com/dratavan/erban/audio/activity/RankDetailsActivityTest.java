/*
 * Tests the popularity rank pages and the details screen that their "more" view opens. The first
 * test publishes two works and reports plays through AudioModel2.endDuration: one play for the
 * first work and two for the second. It then refreshes the audio rank page and compares the two
 * titles' vertical positions on the details screen. The second test collects one video, switches
 * the rank tab to its video side through the slide switch, and finds the video's title inside the
 * details screen's view pager.
 */
package com.dratavan.erban.audio.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bralavan.xchat_android_core.audio.model.AudioModel2;
import com.dratavan.erban.home.fragment.HomePopularityAudioRankFragment;
import com.dratavan.erban.home.fragment.HomePopularityVideoRankFragment;
import com.dratavan.erban.home.model.VideoModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The rank tab's "more" opens the popularity ranking of the day's most played works, the most played first; the
 * video side's "more" the day's videos collected most.
 */
@RunWith(RobolectricTestRunner.class)
public class RankDetailsActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theDaysMostPlayedWorksAreRanked() {
        AppServer server = ScreensServer.get();
        // The author is only registered; the viewer logs in afterwards, so the plays and the
        // collect come from the viewer.
        long author = server.register("13900001861", "Vera", "https://example.invalid/vera.png").uid;
        // The returned id is what endDuration reports a play for.
        int once = server.media.publishAudio(author, "Played once", 1);
        int twice = server.media.publishAudio(author, "Played twice", 1);
        ScreensServer.login("13900001862", "Max");
        // plays, as the player reports each when it ends
        await(AudioModel2.getInstance().endDuration(once, author));
        await(AudioModel2.getInstance().endDuration(twice, author));
        // A second report gives this work two plays against the other's one.
        await(AudioModel2.getInstance().endDuration(twice, author));
        // Opens home tab index 4 and returns the named fragment's page; autoRefresh then reloads
        // its ranking.
        View page = ScreensServer.homeTab(4, HomePopularityAudioRankFragment.class);
        ((SmartRefreshLayout) page.findViewById(R.id.refresh_layout)).autoRefresh();
        waitUntil(() -> findText(page, "Played twice") != null);

        // The details screen is built from the intent the click started, as returned by
        // nextStarted.
        page.findViewById(R.id.tv_audio_more).performClick();
        Activity details = Robolectric.buildActivity(RankDetailsActivity.class,
                ScreensServer.nextStarted(RankDetailsActivity.class)).setup().get();
        View screen = details.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Played twice") != null && findText(screen, "Played once") != null);
        int[] first = new int[2];
        int[] second = new int[2];
        findText(screen, "Played twice").getLocationOnScreen(first);
        findText(screen, "Played once").getLocationOnScreen(second);
        // getLocationOnScreen fills x then y, so index 1 compares heights: a smaller y is higher
        // up, meaning ranked first.
        org.junit.Assert.assertTrue(first[1] < second[1]);
    }

    @Test
    public void theDaysMostCollectedVideosOpenFromTheVideoRanksMore() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001863", "Ines", "https://example.invalid/ines.png").uid;
        int video = server.media.publishVideo(author, 7, "Harbour at dusk");
        ScreensServer.login("13900001864", "Otto");
        // The collect goes through the app's own model as the logged-in viewer; singleOrError
        // turns the stream into one result for await.
        await(VideoModel.INSTANCE.addOpusVideoCollect(String.valueOf(video), 0).singleOrError());
        View page = ScreensServer.homeTab(4, HomePopularityVideoRankFragment.class);
        // the rank tab's video side
        View tab = page;
        while (tab.findViewById(R.id.slide_switch) == null) tab = (View) tab.getParent();
        ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.slide_switch)).getChildAt(0)).getChildAt(1).performClick();
        // The video fragment's page lists the title once the switch shows that side.
        waitUntil(() -> findText(page, "Harbour at dusk") != null);

        // The video side's "more" uses the same tv_audio_more id.
        page.findViewById(R.id.tv_audio_more).performClick();
        Activity details = Robolectric.buildActivity(RankDetailsActivity.class,
                ScreensServer.nextStarted(RankDetailsActivity.class)).setup().get();
        View screen = details.getWindow().getDecorView();
        // The search is limited to the view pager, so the title must come from the details list.
        waitUntil(() -> findText(screen.findViewById(R.id.view_pager), "Harbour at dusk") != null);
    }
}
