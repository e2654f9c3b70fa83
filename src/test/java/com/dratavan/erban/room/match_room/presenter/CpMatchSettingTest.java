/*
 * Runs CpMatchSettingPresenter against the test server through a stub view that appends each
 * callback to one shared list in arrival order. The test saves, waits, loads, waits, and then
 * saves a window whose begin equals its end; the assertions read the list by position afterwards.
 */
package com.dratavan.erban.room.match_room.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dratavan.xchat_android_core.room.bean.CpMatchConfig;
import com.dratavan.xchat_android_core.room.model.CpMatchConfigModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.ScreensServer;
import matchsetting.ICpMatchSettingView;

/**
 * CP-match room settings: the saved switch and time window come back on the next load, and an empty
 * window (begin equal to end) is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CpMatchSettingTest {

    /**
     * Entries are CpMatchConfig objects, or the markers "saved" and "toast", so each index
     * asserted below stands for one callback in sequence.
     */
    private final List<Object> seen = new ArrayList<>();

    private final ICpMatchSettingView view = new ICpMatchSettingView() {
        @Override
        public void onMatchConfigLoaded(CpMatchConfig config) {
            seen.add(config);
        }

        @Override
        public void onSaveSuccess() {
            seen.add("saved");
        }

        @Override
        public void showToast(String msg) {
            seen.add("toast");
        }
    };

    @Test
    public void savedWindowIsLoadedBackAndAnEmptyOneRefused() {
        ScreensServer.get();
        ScreensServer.login("13900000701", "Cupid");
        CpMatchConfigModel.INSTANCE.init();
        CpMatchSettingPresenter presenter = new CpMatchSettingPresenter();
        presenter.onAttachMvpView(view);

        presenter.saveMatchConfig(true, "20:00", "23:30");
        // Waiting for the save callback before loading keeps the load from racing the save.
        ScreensServer.waitUntil(() -> seen.size() == 1);
        presenter.loadMatchConfig();
        ScreensServer.waitUntil(() -> seen.size() == 2);
        // No wait follows this call, so the assertion on index 2 holds only if the refusal adds
        // its toast before this call returns.
        presenter.saveMatchConfig(false, "21:00", "21:00");

        assertEquals("saved", seen.get(0));
        CpMatchConfig config = (CpMatchConfig) seen.get(1);
        assertTrue(config.isAcceptMatch());
        assertEquals("20:00", config.beginTimeText());
        assertEquals("23:30", config.endTimeText());
        assertEquals("toast", seen.get(2));
    }
}
