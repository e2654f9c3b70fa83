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
import appserver.PullDown;
import appserver.ScreensServer;

/**
 * The home page's rank entrance opens the rankings: the biggest giver heads the wealth list and the biggest
 * receiver the charm list; pulled down, the rankings load again.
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

    @Test
    public void pullingTheRankingsDownLoadsThemAgain() {
        AppServer server = ScreensServer.get();
        long giver = ScreensServer.login("13900000706", "Giver");
        long idol = server.register("13900000707", "Idol", "https://example.invalid/idol.png").uid;
        long whale = server.register("13900000708", "Whale", "https://example.invalid/whale.png").uid;
        server.extras.gift(giver, idol, 3000);
        View home = ScreensServer.homeTab(0, HomeRoomTabFragment.class).getRootView();
        home.findViewById(R.id.iv_rank).performClick();
        Activity ranking = Robolectric.buildActivity(RankingListActivity.class,
                ScreensServer.nextStarted(RankingListActivity.class)).setup().get();
        View screen = ranking.getWindow().getDecorView();
        waitUntil(() -> findText(screen, "Day rich rank") != null && ranked(screen, "Day rich rank").contains(giver));

        // a giver of a gift made after the screen loaded shows once the user pulls the list down
        server.extras.gift(whale, idol, 3500);
        org.junit.Assert.assertFalse(ranked(screen, "Day rich rank").contains(whale));
        View list = ranking.findViewById(R.id.recycler_view);
        PullDown.pull(list);
        waitUntil(() -> ranked(screen, "Day rich rank").contains(whale));
    }

    /** The uids of the entries of the ranking section whose title is given. */
    private static java.util.List<Long> ranked(View screen, String title) {
        View section = findText(screen, title);
        while (!(section.getParent() instanceof RecyclerView)) {
            section = (View) section.getParent();
        }
        RecyclerView entries = section.findViewById(R.id.recycler_view);
        HomeRankItemAdapter adapter = (HomeRankItemAdapter) entries.getAdapter();
        java.util.List<Long> uids = new java.util.ArrayList<>();
        if (adapter != null) {
            adapter.getData().forEach(entry -> uids.add(entry.getUid()));
        }
        return uids;
    }

    /** The uid of the first entry of the ranking section whose title is given, or 0. */
    private static long first(View screen, String title) {
        java.util.List<Long> uids = ranked(screen, title);
        return uids.isEmpty() ? 0 : uids.get(0);
    }
}
