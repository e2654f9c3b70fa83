package com.bralavan.melrevik.game.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_core.game.bean.TruthOrDareOption;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.game.TruthOrDareListener;
import appserver.ScreensServer;

/**
 * The room owner's truth-or-dare wheel: the options are loaded, replaced by the owner's own list,
 * and restored to the server's defaults.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TruthOrDareOptionTest {

    private final List<Object> seen = new ArrayList<>();

    private final TruthOrDareListener view = new TruthOrDareListener() {
        @Override
        public void onRoundStart() {
            seen.add("round start");
        }

        @Override
        public void onOptionsReceived(List<TruthOrDareOption> options) {
            List<String> names = new ArrayList<>();
            for (TruthOrDareOption option : options) names.add(option.getOptionName());
            seen.add(names);
        }

        @Override
        public void onRoundEnd() {
            seen.add("round end");
        }

        @Override
        public void showToast(String msg) {
            seen.add("toast " + msg);
        }
    };

    @After
    public void tearDown() {
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void ownOptionsReplaceTheDefaultsUntilRestored() {
        long owner = ScreensServer.login("13900000075", "Host");
        RoomInfo room = new RoomInfo();
        room.setUid(owner);
        room.setRoomId(600);
        AvRoomDataManager.get().setCurrentRoom(room);
        TruthOrDareOptionPresenter presenter = new TruthOrDareOptionPresenter();
        presenter.onAttachMvpView(view);

        presenter.loadData();
        ScreensServer.waitUntil(() -> seen.size() == 1);
        List<?> defaults = (List<?>) seen.get(0);
        presenter.updateData("[\"Dance\",\"Whistle\"]");
        ScreensServer.waitUntil(() -> seen.size() == 2);
        presenter.loadData();
        ScreensServer.waitUntil(() -> seen.size() == 3);
        presenter.resetToDefault();
        ScreensServer.waitUntil(() -> seen.size() == 4);

        assertEquals("round start", seen.get(1));
        assertEquals(Arrays.asList("Dance", "Whistle"), seen.get(2));
        assertEquals(defaults, seen.get(3));
        assertEquals(4, defaults.size());
    }
}
