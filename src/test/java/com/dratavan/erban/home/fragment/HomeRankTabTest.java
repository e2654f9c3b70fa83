package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import static appserver.ScreensServer.await;

import com.bralavan.xchat_android_core.audio.model.AudioModel2;
import com.solnobex.android.asmr.R;

import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.home.model.VideoModel;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The home page's rank tab lists the most played works and the authors with most fans, to follow from there; its
 * video side the videos collected most.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRankTabTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theRankTabListsTheMostPlayedWorksAndTheirAuthorToFollow() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001841", "Una", "https://example.invalid/una.png").uid;
        int work = server.media.publishAudio(author, "Night rain", 1);
        long me = ScreensServer.login("13900001842", "Rex");
        // a play, as the player reports one when it ends
        await(AudioModel2.getInstance().endDuration(work, author));
        int video = server.media.publishVideo(author, 7, "Night lights");
        await(VideoModel.INSTANCE.addOpusVideoCollect(String.valueOf(video), 0).singleOrError());
        View page = ScreensServer.homeTab(4, HomePopularityAudioRankFragment.class);
        // the rank page loads when the tab is first shown
        View authors = page.findViewById(R.id.recycler_anchor);
        waitUntil(() -> findText(page.findViewById(R.id.recycler_audio), "Night rain") != null
                && findText(authors, "Una") != null);

        // the follow button of Una's row in the authors' list
        View row = findText(authors, "Una");
        while (row.getParent() != authors) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.tv_attention).performClick();
        waitUntil(() -> server.screens.follows(me, author));

        // the video side of the tab lists the videos collected most: Una's, which Rex collected
        View tab = page;
        while (tab.findViewById(R.id.slide_switch) == null) tab = (View) tab.getParent();
        ((ViewGroup) ((ViewGroup) tab.findViewById(R.id.slide_switch)).getChildAt(0)).getChildAt(1).performClick();
        View rankTab = tab;
        waitUntil(() -> findText(rankTab, "Night lights") != null);
    }
}
