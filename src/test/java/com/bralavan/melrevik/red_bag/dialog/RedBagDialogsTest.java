package com.bralavan.melrevik.red_bag.dialog;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bralavan.melrevik.red_bag.view.RoomRedBagTipsView;
import com.dratavan.erban.room.presenter.BaseRoomPresenter;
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
import org.robolectric.shadows.ShadowToast;

/**
 * A room red bag through the dialogs: the owner sends 100 coins from the send dialog; a listener's room finds
 * the bag, its tips view opens the open dialog with the sender's nick, and opening it grabs a share of 20.
 */
@RunWith(RobolectricTestRunner.class)
public class RedBagDialogsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @After
    public void leaveTheRoom() {
        AvRoomDataManager.get().setCurrentRoom(null);
    }

    @Test
    public void sentBagIsGrabbedFromTheOpenDialog() {
        long owner = ScreensServer.login("13900000710", "Lucky");
        RoomInfo room = new RoomInfo();
        room.setUid(owner);
        room.setRoomId(710);
        AvRoomDataManager.get().setCurrentRoom(room);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        SendRedBagDialog send = new SendRedBagDialog(host);
        send.show();
        ((EditText) send.findViewById(R.id.et_amount)).setText("100");
        // the dialogs set their click listeners once their window is attached
        waitUntil(() -> send.findViewById(R.id.iv_send).hasOnClickListeners());
        send.findViewById(R.id.iv_send).performClick();
        waitUntil(() -> !send.isShowing());
        assertEquals(host.getString(R.string.toast_send_success), ShadowToast.getTextOfLatestToast());

        ScreensServer.login("13900000711", "Grab");
        RoomRedBagTipsView tips = new RoomRedBagTipsView(host, null);
        host.setContentView(tips);
        new BaseRoomPresenter<>().queryRedBagData();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof OpenRedBagDialog);
        Dialog open = ShadowDialog.getLatestDialog();
        assertEquals("Lucky", ((TextView) open.findViewById(R.id.nick_text)).getText().toString());
        waitUntil(() -> open.findViewById(R.id.iv_open).hasOnClickListeners());
        open.findViewById(R.id.iv_open).performClick();
        waitUntil(() -> !open.isShowing());
        assertEquals("20", ShadowToast.getTextOfLatestToast());
        assertTrue(tips.isShown());
    }
}
