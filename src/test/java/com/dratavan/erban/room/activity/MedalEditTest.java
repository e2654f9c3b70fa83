/*
 * Opens, through MainActivity, a home-party room owned by the logged-in user. The test then picks
 * the fan-medal entry from the room's menu and edits the name in MedalEditActivity. The final
 * check reads the server's room map for the medalName key together with the app's success toast.
 * Both the request and the screen's answer must have arrived before the wait ends.
 */
package com.dratavan.erban.room.activity;

import static appserver.ScreensServer.waitUntil;

import android.widget.EditText;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner names the room's fan medal from the "more" menu (MedalEditActivity: medal/setmedal); the server's room
 * keeps the name, which the room's entry hands on.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MedalEditTest {

    /**
     * The ScreensServer instance, kept to inspect its rooms.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerNamesTheFanMedal() {
        long me = server.register("13800000035", "Lin", "https://example.invalid/lin.png").uid;
        // The room is opened on the server before MainActivity starts, so the home page can list
        // it for enterFromHome.
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Medal talk");
        MainActivity main = ScreensServer.openMain("13800000035", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Medal talk");

        // The menu item is matched by its label from the string resource.
        ScreensServer.pickRoomMenuItem(room, room.getString(R.string.medal_of_fans));
        // nextStarted fails unless the menu started MedalEditActivity.
        MedalEditActivity edit = Robolectric.buildActivity(MedalEditActivity.class,
                ScreensServer.nextStarted(MedalEditActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.et_medal_name)).setText("星光");
        edit.findViewById(R.id.btn_done).performClick();
        // Both must hold in the same poll: the server keeps the name, and the success toast has
        // shown.
        waitUntil(() -> "星光".equals(server.rooms.room(me).get("medalName"))
                && ShadowToast.showedToast(edit.getString(R.string.modify_medal_name_success)));
    }
}
