/*
 * Tests VideoMorePresenter against the test server through a hand-made RecommendView that records
 * every callback in one list, in call order. An author publishes two videos, and the collector's
 * OpusVideoListPresenter adds both to album 77. The presenter then loads that album and deletes
 * one video, and each step is checked by the position of its entry in the list.
 */
package com.dratavan.erban.home.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_core.home.bean.Video;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.ScreensServer;
import home.view.RecommendView;

/**
 * The "more videos" page of a collection album lists the album's videos, and a video deleted
 * from it is gone from the album on the next load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoMoreAlbumTest {

    /**
     * Shared log of view callbacks: title lists for loads, strings for the other callbacks. The
     * waits poll its size, so any extra callback shifts the indexes asserted below.
     */
    private final List<Object> seen = new ArrayList<>();

    private final RecommendView view = new RecommendView() {
        @Override
        public void showRecommendVideos(List<Video> videos) {
            List<String> titles = new ArrayList<>();
            // Only titles are kept, so the assertions compare names rather than Video objects.
            for (Video video : videos) titles.add(video.getOpusTitle());
            seen.add(titles);
        }

        @Override
        public void showRecommendItems(List list) {
        }

        @Override
        public void onRecommendRefresh() {
            seen.add("refresh");
        }

        @Override
        public void showRecommendPage(int page) {
            seen.add("removed row " + page);
        }

        @Override
        public void showToast(String msg) {
            seen.add("toast " + msg);
        }
    };

    @Test
    public void albumVideosAreListedAndADeletedOneLeavesTheAlbum() {
        AppServer server = ScreensServer.get();
        long author = ScreensServer.login("13900000077", "Maker");
        int dawn = server.media.publishVideo(author, 3, "Dawn");
        int dusk = server.media.publishVideo(author, 3, "Dusk");
        long collector = ScreensServer.login("13900000078", "Collector");
        OpusVideoListPresenter tagList = new OpusVideoListPresenter();
        // The two ids are joined with a comma into one string; the wait below polls the server
        // until both are in album 77.
        tagList.addVideoListToCollection(dawn + "," + dusk, 77);
        ScreensServer.waitUntil(() -> server.media.album(77).size() == 2);

        VideoMorePresenter presenter = new VideoMorePresenter();
        presenter.onAttachMvpView(view);
        // 77 ties the load to the album filled above.
        presenter.setLoadParams(2, collector, 0, 77);
        presenter.loadData();
        ScreensServer.waitUntil(() -> seen.size() == 1);
        assertEquals(Arrays.asList("Dawn", "Dusk"), seen.get(0));

        // After the delete, the test expects showRecommendPage(0), which the view logs as the
        // removed row, and a server album that keeps only dusk.
        presenter.deleteVideo(dawn, 0, 77);
        ScreensServer.waitUntil(() -> seen.size() == 2);
        assertEquals("removed row 0", seen.get(1));
        assertEquals(Arrays.asList(dusk), server.media.album(77));
    }
}
