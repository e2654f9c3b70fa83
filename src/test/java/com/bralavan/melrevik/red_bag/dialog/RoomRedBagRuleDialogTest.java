/*
 * Checks the red bag send dialog's help text for each kind of bag. It places a room in
 * AvRoomDataManager's shared current room, opens SendRedBagDialog on a bare activity, and reads
 * the rules dialog twice: once for the default room tab and once after the all-server tab is
 * clicked. The teardown clears that room so later tests in the same process don't inherit it.
 */
package com.bralavan.melrevik.red_bag.dialog;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The send dialog's help: the rules of a room red bag, and of an all-server one once that tab is picked. */
@RunWith(RobolectricTestRunner.class)
public class RoomRedBagRuleDialogTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @After
    public void leaveTheRoom() {
        // The current room lives in a singleton, so without this reset it would outlast the test.
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void theHelpShowsTheRulesOfThePickedKind() {
        long owner = ScreensServer.login("13900002251", "Lucky");
        RoomInfo room = new RoomInfo();
        room.setUid(owner);
        room.setRoomId(2251);
        // The dialog is built after the room is set, since it is the room the dialog is opened
        // for.
        AvRoomDataManager.get().setCurrentRoom(room);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SendRedBagDialog send = new SendRedBagDialog(host);
        send.show();
        // Tapping help before its listener is set would open nothing, and getLatestDialog would
        // return a stale dialog.
        waitUntil(() -> send.findViewById(R.id.iv_help).hasOnClickListeners());

        assertEquals(host.getString(R.string.rules_room_red_bag), rules(send, host));
        View allServer = findText(send.getWindow().getDecorView(), host.getString(R.string.tab_all_service_red_bag));
        // The tab's title text is not itself clickable, so the loop climbs to the first ancestor
        // that takes the click.
        while (!allServer.hasOnClickListeners()) {
            allServer = (View) allServer.getParent(); // the tab the title sits in
        }
        allServer.performClick();
        assertEquals(host.getString(R.string.rules_all_service_red_bag), rules(send, host));
    }

    /** Taps the help and reads the rules dialog, then closes it. */
    private static String rules(SendRedBagDialog send, AppCompatActivity host) {
        send.findViewById(R.id.iv_help).performClick();
        // Each call closes its rules dialog before returning, so here the latest dialog is always
        // the one this help tap opened.
        Dialog rules = ShadowDialog.getLatestDialog();
        String text = ((TextView) rules.findViewById(R.id.tv_tips)).getText().toString();
        waitUntil(() -> rules.findViewById(R.id.close_btn).hasOnClickListeners());
        rules.findViewById(R.id.close_btn).performClick();
        assertFalse(rules.isShowing());
        return text;
    }
}
