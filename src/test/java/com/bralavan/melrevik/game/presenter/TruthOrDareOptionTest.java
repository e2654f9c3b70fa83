/*
 * Screen-level test of the truth-or-dare options. The owner logs in, a game room is opened on the
 * test server and mirrored into AvRoomDataManager, and RoomSettingActivity is driven by clicks.
 * Each TruthOrDareOptionActivity the settings screen starts is built by Robolectric from the
 * intent ScreensServer.nextStarted captured, because Robolectric does not launch started
 * activities itself. The first opening overwrites the first of four options and confirms the save;
 * a second, fresh opening must show the new text.
 */
package com.bralavan.melrevik.game.presenter;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.game.activity.TruthOrDareOptionActivity;
import com.dratavan.erban.avroom.activity.RoomSettingActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.ScreensServer;

/**
 * The room owner's truth-or-dare wheel: the room settings' truth-or-dare row opens its options, an option typed
 * over and saved is the wheel's from then on.
 */
@RunWith(RobolectricTestRunner.class)
public class TruthOrDareOptionTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for the whole class.
        ScreensServer.start();
    }

    @After
    public void tearDown() {
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void anOptionSavedFromTheRoomSettingsStays() {
        long owner = ScreensServer.login("13900000075", "Host");
        Map<String, Object> opened = ScreensServer.get().rooms.open(owner, RoomInfo.ROOM_TYPE_GAME, "Dare night");
        RoomInfo room = new RoomInfo();
        room.setUid(owner);
        room.setType(RoomInfo.ROOM_TYPE_GAME);
        // The room id comes from the server's open call as a Number, so the settings screen works
        // on a room that exists there.
        room.setRoomId(((Number) opened.get("roomId")).longValue());
        AvRoomDataManager.get().setCurrentRoom(room); // in my room
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class).setup().get();

        settings.findViewById(R.id.layout_truth_or_dare_option).performClick();
        TruthOrDareOptionActivity options = open();
        RecyclerView list = options.findViewById(R.id.recycler_view);
        // Waits for both the adapter's four items and four laid-out rows, since the first row's
        // edit field is written next.
        waitUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() == 4);
        ((EditText) list.getChildAt(0).findViewById(R.id.edit)).setText("Dance");
        options.findViewById(R.id.btn_ok).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The save asks for confirmation; its button is found by the platform's OK string.
        findText(confirm.getWindow().getDecorView(), settings.getString(android.R.string.ok)).performClick();
        // The options screen finishing marks the save as complete before it is reopened.
        waitUntil(options::isFinishing);

        settings.findViewById(R.id.layout_truth_or_dare_option).performClick();
        TruthOrDareOptionActivity again = open();
        RecyclerView saved = again.findViewById(R.id.recycler_view);
        // A new instance has to load the options again, so seeing "Dance" in its first row shows
        // the edit was stored.
        waitUntil(() -> saved.getChildCount() == 4
                && "Dance".contentEquals(((EditText) saved.getChildAt(0).findViewById(R.id.edit)).getText()));
    }

    /**
     * Builds the options screen from the intent the settings screen last started for it.
     */
    private static TruthOrDareOptionActivity open() {
        return Robolectric.buildActivity(TruthOrDareOptionActivity.class,
                ScreensServer.nextStarted(TruthOrDareOptionActivity.class)).setup().get();
    }
}
