package com.dratavan.erban.home.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_core.home.bean.HomeAllRank;
import com.dratavan.xchat_android_core.home.model.HomeModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.ScreensServer;
import home.view.RankingListView;

/** The global ranking: the biggest giver heads the wealth list and the biggest receiver the charm list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankingListTest {

    private final List<Object> seen = new ArrayList<>();

    private final RankingListView view = new RankingListView() {
        @Override
        public void showRankList(HomeAllRank rankInfos) {
            seen.add(rankInfos);
        }

        @Override
        public void onLoadFailed(String msg) {
            seen.add("failed " + msg);
        }
    };

    @Test
    public void giversAndReceiversAreRanked() {
        AppServer server = ScreensServer.get();
        long rich = ScreensServer.login("13900000703", "Rich");
        long star = ScreensServer.get().register("13900000704", "Star", "https://example.invalid/star.png").uid;
        long fan = ScreensServer.get().register("13900000705", "Fan", "https://example.invalid/fan.png").uid;
        server.extras.gift(rich, star, 5000);
        server.extras.gift(fan, star, 4000);
        server.extras.gift(star, fan, 100);
        HomeModel.get().init();
        RankingListPresenter presenter = new RankingListPresenter();
        presenter.onAttachMvpView(view);

        presenter.loadRankList();
        ScreensServer.waitUntil(() -> seen.size() == 1);

        HomeAllRank rank = (HomeAllRank) seen.get(0);
        assertEquals(rich, rank.getDayRich().get(0).getUid());
        assertEquals(5000, rank.getDayRich().get(0).getTotalNum());
        assertEquals("Rich", rank.getDayRich().get(0).getNick());
        assertEquals(star, rank.getDayGlamour().get(0).getUid());
        assertEquals(9000, rank.getDayGlamour().get(0).getTotalNum());
    }
}
