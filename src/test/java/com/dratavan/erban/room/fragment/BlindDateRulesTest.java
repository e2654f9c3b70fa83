package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.MicQueueDialog;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A guest of a blind-date room taps its Rules: the blind date's rules page opens over the room. Once it is closed, the
 * guest touches the empty VIP seat: the mic queue opens (the request to go up), and its Help opens the rules page.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BlindDateRulesTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theRulesOpen() {
        long mei = server.register("13800009541", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, 6, "Blind date night");
        MainActivity main = ScreensServer.openMain("13800009542", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Blind date night");

        waitUntil(() -> findText(room.getWindow().getDecorView(), room.getString(R.string.live_notice_rules)) != null);
        room.findViewById(R.id.img_middle).performClick();
        Fragment rules = waitForRules(room);
        tap(rules.getView().findViewById(R.id.iv_close));
        waitUntil(() -> room.getSupportFragmentManager().findFragmentByTag("WebDialogFragment") == null);

        tap(room.findViewById(R.id.img_vip).findViewById(R.id.avatar));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MicQueueDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog queue = ShadowDialog.getLatestDialog();
        tap(findText(queue.getWindow().getDecorView(), room.getString(R.string.setting_help)));
        waitForRules(room);
        assertFalse(queue.isShowing());
    }

    /** Waits for the rules page over the room, loading the blind date's rules. */
    private static Fragment waitForRules(AVRoomActivity room) {
        Fragment[] page = new Fragment[1];
        waitUntil(() -> (page[0] = room.getSupportFragmentManager().findFragmentByTag("WebDialogFragment")) != null
                && page[0].getView() != null);
        WebView web = page[0].getView().findViewById(R.id.web_view);
        waitUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("modules/xq-rule/index.html"));
        return page[0];
    }
}
