package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.home.adapter.HomeRankItemAdapter;
import com.dratavan.erban.home.fragment.HomeRoomTabFragment;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The home page's rank entrance opens the rankings: the biggest giver heads the wealth list and the biggest
 * receiver the charm list.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void giversAndReceiversAreRanked() {
        AppServer server = ScreensServer.get();
        long rich = ScreensServer.login("13900000703", "Rich");
        long star = server.register("13900000704", "Star", "https://example.invalid/star.png").uid;
        long fan = server.register("13900000705", "Fan", "https://example.invalid/fan.png").uid;
        server.extras.gift(rich, star, 5000);
        server.extras.gift(fan, star, 4000);
        server.extras.gift(star, fan, 100);
        View home = ScreensServer.homeTab(0, HomeRoomTabFragment.class).getRootView();

        home.findViewById(R.id.iv_rank).performClick();
        Activity ranking = Robolectric.buildActivity(RankingListActivity.class,
                ScreensServer.nextStarted(RankingListActivity.class)).setup().get();
        View screen = ranking.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Day rich rank") != null && findText(screen, "Day glamour rank") != null);
        // each row shows its users' avatars, the first the section's head
        waitUntil(() -> first(screen, "Day rich rank") == rich && first(screen, "Day glamour rank") == star);
    }

    /** The uid of the first entry of the ranking section whose title is given, or 0. */
    private static long first(View screen, String title) {
        View section = findText(screen, title);
        while (!(section.getParent() instanceof RecyclerView)) {
            section = (View) section.getParent();
        }
        RecyclerView entries = section.findViewById(R.id.recycler_view);
        HomeRankItemAdapter adapter = (HomeRankItemAdapter) entries.getAdapter();
        return adapter == null || adapter.getData().isEmpty() ? 0 : adapter.getData().get(0).getUid();
    }
}
