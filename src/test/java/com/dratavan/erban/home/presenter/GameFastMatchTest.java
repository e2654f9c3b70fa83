package com.dratavan.erban.home.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratavan.xchat_android_core.game.bean.GameFastMatchResult;
import com.dratavan.xchat_android_core.game.bean.GameInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.AppServer;
import appserver.ScreensServer;
import home.view.GameMatchView;

/**
 * The game home's fast match: the games open to a fast match are listed, a match request puts the
 * player in the game's queue and answers the waiting time, and a game the server lacks fails with
 * the server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameFastMatchTest {

    private final List<Object> seen = new ArrayList<>();

    private final GameMatchView view = new GameMatchView() {
        @Override
        public void showGameList(int position, List<GameInfo> list) {
            seen.add(list);
        }

        @Override
        public void showGameError(String msg) {
            seen.add("game error " + msg);
        }

        @Override
        public void showQuickMatchList(int position, List<GameInfo> list) {
            seen.add(list);
        }

        @Override
        public void showMoreGames(int position, List<GameInfo> list) {
            seen.add(list);
        }

        @Override
        public void showFastMatchResult(GameFastMatchResult info) {
            seen.add(info);
        }

        @Override
        public void showFastMatchError(String msg) {
            seen.add("match error " + msg);
        }
    };

    @Test
    public void listedGameIsMatchedAndAnUnknownOneFails() {
        AppServer server = ScreensServer.get();
        long uid = ScreensServer.login("13900000081", "Quick");
        GameRoomListFragmentPresenter presenter = new GameRoomListFragmentPresenter();
        presenter.onAttachMvpView(view);

        presenter.loadQuickMatchList(1);
        ScreensServer.waitUntil(() -> seen.size() == 1);
        @SuppressWarnings("unchecked")
        GameInfo game = ((List<GameInfo>) seen.get(0)).get(0);
        presenter.startQuickMatch(game.getGameId());
        ScreensServer.waitUntil(() -> seen.size() == 2);
        presenter.startQuickMatch("404");
        ScreensServer.waitUntil(() -> seen.size() == 3);

        GameFastMatchResult result = (GameFastMatchResult) seen.get(1);
        assertTrue(result.getMatchTime() > 0);
        assertEquals(game.getGameName(), result.getRoomName());
        assertEquals(Collections.singletonList(uid), server.media.matching(game.getGameId()));
        assertEquals("match error no such game 404", seen.get(2));
    }
}
