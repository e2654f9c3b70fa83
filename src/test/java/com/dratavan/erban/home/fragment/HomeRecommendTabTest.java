/*
 * Checks under Robolectric that the home page's recommend tab shows both kinds of content the test
 * server holds. A registered author publishes one audio work and one video, and a second user logs
 * in and opens the tab.
 */
package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home page's recommend tab shows the audio works and videos the server holds. */
@RunWith(RobolectricTestRunner.class)
public class HomeRecommendTabTest {

    /**
     * JUnit runs this once before the class's test, so the server is up before users are
     * registered on it.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theRecommendTabShowsAudioWorksAndVideos() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001821", "Ada", "https://example.invalid/ada.png").uid;
        server.media.publishAudio(author, "Rain song", 1);
        server.media.publishVideo(author, 3, "Sunset clip");
        ScreensServer.login("13900001822", "Viewer");
        View page = ScreensServer.homeTab(1, HomeRecommendFragment.class);
        // The titles arrive after the tab is created, so the check is polled until both are found.
        waitUntil(() -> findText(page, "Rain song") != null && findText(page, "Sunset clip") != null);
    }
}
