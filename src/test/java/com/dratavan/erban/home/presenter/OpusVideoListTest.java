package com.dratavan.erban.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratavan.xchat_android_core.home.bean.CategoryTagInfo;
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
import home.view.CategoryView;

/**
 * Videos of one tag are listed through the presenter, a batch of them is collected into an album,
 * and the list shows them as collected afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpusVideoListTest {

    private final List<Object> seen = new ArrayList<>();

    private final CategoryView view = new CategoryView() {
        @Override
        public void showCategoryTags(CategoryTagInfo info, int finalTag) {
            seen.add(info);
        }

        @Override
        public void showCategoryError(String msg) {
            seen.add("error " + msg);
        }

        @Override
        public void showCategoryMessage(String msg) {
            seen.add("message " + msg);
        }

        @Override
        public void onCategoryRefresh() {
            seen.add("refresh");
        }
    };

    @Test
    public void tagVideosAreListedAndBatchCollectedIntoAnAlbum() {
        AppServer server = ScreensServer.get();
        long author = ScreensServer.login("13900000073", "Director");
        int rain = server.media.publishVideo(author, 7, "Rain");
        int sea = server.media.publishVideo(author, 7, "Sea");
        server.media.publishVideo(author, 8, "Elsewhere");
        ScreensServer.login("13900000074", "Viewer");
        OpusVideoListPresenter presenter = new OpusVideoListPresenter();
        presenter.onAttachMvpView(view);

        presenter.getOpusVideoList(7, 1, 0, 50);
        ScreensServer.waitUntil(() -> seen.size() == 1);
        List<Video> videos = ((CategoryTagInfo) seen.get(0)).getVideoList();
        assertEquals(2, videos.size());
        assertEquals("Rain", videos.get(0).getOpusTitle());
        assertEquals("Director", videos.get(1).getUserNick());

        presenter.addVideoListToCollection(rain + "," + sea, 42);
        ScreensServer.waitUntil(() -> seen.size() == 2);
        assertEquals("refresh", seen.get(1));
        assertEquals(Arrays.asList(rain, sea), server.media.album(42));

        presenter.getOpusVideoList(7, 1, 0, 50);
        ScreensServer.waitUntil(() -> seen.size() == 3);
        assertTrue(((CategoryTagInfo) seen.get(2)).getVideoList().get(0).isCollect());
    }
}
