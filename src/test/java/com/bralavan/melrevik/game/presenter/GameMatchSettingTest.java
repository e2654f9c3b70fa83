/*
 * Round trip through GameMatchSettingPresenter against the test server: one presenter saves the
 * setting, then a second, fresh presenter loads it. Both report to the same listener, which
 * appends every callback in arrival order to seen, and waiting on seen's size is what sequences
 * the save before the load.
 */
package com.bralavan.melrevik.game.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_core.game.bean.GameConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.game.GameConfigListener;
import appserver.ScreensServer;

/**
 * The game-match time setting is saved through the presenter and comes back from the server when
 * the setting screen loads it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameMatchSettingTest {

    /**
     * Loaded configs are stored as objects and toasts as "toast " strings, so each callback of
     * either kind adds exactly one entry.
     */
    private final List<Object> seen = new ArrayList<>();

    private final GameConfigListener view = new GameConfigListener() {
        @Override
        public void onGameConfigLoaded(GameConfig config) {
            seen.add(config);
        }

        @Override
        public void showToast(String msg) {
            seen.add("toast " + msg);
        }
    };

    @Test
    public void savedMatchTimeIsLoadedBack() {
        ScreensServer.login("13900000072", "Matcher");
        GameMatchSettingPresenter settings = new GameMatchSettingPresenter();
        settings.onAttachMvpView(view);
        settings.saveGameConfig(true, "20:00", "23:30");
        // The save counts as done once any first callback arrives; only then does loading start.
        ScreensServer.waitUntil(() -> seen.size() == 1);

        GameMatchSettingPresenter reopened = new GameMatchSettingPresenter();
        reopened.onAttachMvpView(view);
        reopened.loadGameConfig();
        ScreensServer.waitUntil(() -> seen.size() == 2);

        // The enabled flag true is expected to come back as 1 in the config's first field,
        // compared by equals against the second recorded entry.
        assertEquals(new GameConfig(1, "20:00", "23:30"), seen.get(1));
    }
}
