package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.bralavan.melrevik.game.activity.TruthOrDareOptionActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.room.activity.RoomBanTextListActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner, in the room, opens the room settings from the "more" menu and opens each of its rows by the word it
 * shows: truth or dare, the room label, managers, blacklist and banned words (the rows showed no word before).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSettingRowsTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerOpensEachRowByItsWord() {
        long me = server.register("13800000071", "Lin", "https://example.invalid/lin.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Rows talk");
        MainActivity main = ScreensServer.openMain("13800000071", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Rows talk");
        RoomSettingActivity settings = ScreensServer.openRoomSetting(room);

        tapRow(settings, R.string.truth_or_dare_option_title);
        nextStarted(TruthOrDareOptionActivity.class);
        tapRow(settings, R.string.room_setting_word_managers);
        nextStarted(RoomManagerListActivity.class);
        tapRow(settings, R.string.room_setting_word_blacklist);
        nextStarted(RoomBlackListActivity.class);
        tapRow(settings, R.string.room_setting_word_ban_text);
        nextStarted(RoomBanTextListActivity.class);
        tapRow(settings, R.string.room_setting_word_label);
        waitUntil(() -> findText(settings.getWindow().getDecorView(), "Music") != null); // the label panel's tags
    }

    /** Taps the row that shows the word, as a user taps it. */
    private static void tapRow(RoomSettingActivity settings, int word) {
        View row = findText(settings.getWindow().getDecorView(), settings.getString(word));
        assertNotNull(settings.getString(word), row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }
}
