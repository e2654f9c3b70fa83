package com.dratavan.erban.box.presenter;

import static appserver.ScreensServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratavan.erban.box.bean.AnchorVo;
import com.dratavan.erban.box.bean.MatchInfo;
import com.dratavan.erban.box.model.MatchModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.ScreensServer;
import mvp.BlindBoxShopMatchView;

/**
 * 1v1 blind-box matching: an anchor who saved a match profile is offered to a user filtering by her
 * timbre, the user's match pairs them, and the user's entrance then shows the match.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BlindBoxMatchTest {

    private final List<Object> seen = Collections.synchronizedList(new ArrayList<>());

    private final BlindBoxShopMatchView view = new BlindBoxShopMatchView() {
        @Override
        public void showDayLoveEntrance(MatchInfo info) {
            seen.add(info);
        }

        @Override
        public void showAnchorList(List<AnchorVo> list) {
            seen.add(list);
        }

        @Override
        public void showMatchInfo(MatchInfo info) {
            seen.add(info);
        }

        @Override
        public void showMatchFailure(int code, String msg) {
            seen.add("failed " + msg);
        }
    };

    @Test
    public void savedAnchorIsSelectedAndMatched() {
        ScreensServer.get();
        long anchor = ScreensServer.login("13900000710", "Melody");
        await(MatchModel.INSTANCE.saveDayLoveData(anchor, "https://example.invalid/v.aac", 12, "Sweet", 3, "Zhejiang", "Hangzhou", 1));
        long user = ScreensServer.login("13900000711", "Seeker");
        BlindBoxShopMatchPresenter presenter = new BlindBoxShopMatchPresenter();
        presenter.onAttachMvpView(view);

        presenter.selectDayLoveAnchor(null, "Sweet", 3, false);
        ScreensServer.waitUntil(() -> seen.size() == 1);
        @SuppressWarnings("unchecked")
        List<AnchorVo> anchors = (List<AnchorVo>) seen.get(0);
        assertEquals(anchor, anchors.get(0).getUid());
        assertEquals("Melody", anchors.get(0).getNick());
        presenter.userDayLoveMatch(String.valueOf(anchors.get(0).getUid()));
        ScreensServer.waitUntil(() -> seen.size() == 2);
        presenter.getDayLoveEntrance();
        ScreensServer.waitUntil(() -> seen.size() == 3);

        MatchInfo matched = (MatchInfo) seen.get(1);
        assertTrue(matched.isMatchSuccess());
        assertEquals(anchor, matched.getAnchorUid());
        assertEquals(user, matched.getUid());
        MatchInfo entrance = (MatchInfo) seen.get(2);
        assertTrue(entrance.isMatchSuccess());
        assertEquals("Melody", entrance.getAnchorNick());
    }
}
