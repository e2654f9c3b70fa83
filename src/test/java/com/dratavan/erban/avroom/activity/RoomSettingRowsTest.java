package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.bralavan.melrevik.game.activity.TruthOrDareOptionActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.erban.room.activity.RoomBanTextListActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner, in the room, opens the room settings from the "more" menu and opens each of its rows by the word it
 * shows: truth or dare, the room label, managers, blacklist and banned words (the rows showed no word before); then
 * renames the room by a tap on its name: the name dialog refuses an empty name and saves a new one (room/update).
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
    public void theOwnerOpensEachRowByItsWordAndRenamesTheRoom() {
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
        findText(settings.getWindow().getDecorView(), settings.getString(R.string.cancel)).performClick();

        // the name's row: a touch on the name opens the name dialog
        ChargeActivityTest.tap(findText(settings.getWindow().getDecorView(), "Rows talk"));
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.edit_room_name)) != null);
        Dialog name = ShadowDialog.getLatestDialog();
        EditText input = name.findViewById(R.id.et_content);
        input.setText("");
        name.findViewById(R.id.btn_ok).performClick();
        String refused = settings.getString(R.string.can_not_be_empty);
        waitUntil(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(name.isShowing());
        input.setText("Rows chat");
        name.findViewById(R.id.btn_ok).performClick();
        waitUntil(() -> "Rows chat".equals(server.rooms.room(me).get("title")));
        waitUntil(() -> !name.isShowing() && findText(settings.getWindow().getDecorView(), "Rows chat") != null);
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
