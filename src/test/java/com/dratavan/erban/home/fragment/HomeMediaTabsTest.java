package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.bralavan.xchat_android_core.audio.model.AudioModel2;
import com.dratavan.erban.MainActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's recommend, category and rank tabs show the works, rooms and authors the server holds. */
@RunWith(RobolectricTestRunner.class)
public class HomeMediaTabsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theRecommendTabShowsWorksAndOpenRooms() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001821", "Ada", "https://example.invalid/ada.png").uid;
        server.media.publishAudio(author, "Rain song", 1);
        server.media.publishVideo(author, 3, "Sunset clip");
        server.rooms.open(author, 3, "Ada's corner");
        View page = openTab("13900001822", 1, HomeRecommendFragment.class);
        waitUntil(() -> findText(page, "Rain song") != null && findText(page, "Sunset clip") != null
                && findText(page, "Ada's corner") != null);
    }

    @Test
    public void theCategoryTabListsWorksByCategoryAndChangesABatch() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001831", "Ida", "https://example.invalid/ida.png").uid;
        for (int i = 1; i <= 7; i++) {
            server.media.publishAudio(author, "Lullaby " + i, 1);
        }
        server.media.publishAudio(author, "Old tale", 2);
        View page = openTab("13900001832", 2, HomeCategoryFragment.class);
        // the newest six of each category, under its name
        waitUntil(() -> findText(page, "Lullaby 7") != null && findText(page, "Old tale") != null);
        assertNull(findText(page, "Lullaby 1"));

        findText(page, "Change a batch").performClick();
        waitUntil(() -> findText(page, "Lullaby 1") != null);
    }

    @Test
    public void theRankTabListsTheMostPlayedWorksAndTheirAuthorToFollow() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900001841", "Una", "https://example.invalid/una.png").uid;
        int work = server.media.publishAudio(author, "Night rain", 1);
        long me = ScreensServer.login("13900001842", "Rex");
        // a play, as the player reports one when it ends
        await(AudioModel2.getInstance().endDuration(work, author));
        View page = openTab(null, 4, HomePopularityAudioRankFragment.class);
        waitUntil(() -> findText(page, "Night rain") != null && findText(page, "Una") != null);

        page.findViewById(R.id.tv_attention).performClick();
        waitUntil(() -> server.screens.follows(me, author));
    }

    /** Logs a new user in (unless one is), opens MainActivity and taps a home tab; returns the page's view. */
    private static View openTab(String phone, int tab, Class<? extends Fragment> type) {
        if (phone != null) {
            ScreensServer.login(phone, "Viewer");
        }
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        ((View) tabs.getTitleView(tab).getParent()).performClick();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("NewHomeFragment");
        View[] page = new View[1];
        waitUntil(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                page[0] = type.isInstance(f) ? f.getView() : page[0];
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    page[0] = type.isInstance(child) ? child.getView() : page[0];
                }
            }
            return page[0] != null;
        });
        return page[0];
    }
}
